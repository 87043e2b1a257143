package app.logging

import android.widget.EditText
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.R

/** Helpers the screens share for their input fields. */
object AppUtils {
    /**
     * Shows the out-of-range error under [inputLayout] when [value] (the number in [editText])
     * fails [isValidNumber], and clears it otherwise.
     */
    @JvmStatic
    fun triggerEditError(value: Double, editText: EditText, inputLayout: TextInputLayout, isValidNumber: (Double) -> Boolean) {
        inputLayout.error = if (isValidNumber(value)) null
        else editText.context.getString(R.string.point_coordinate_out_of_range)
    }

    /**
     * Decrypts [data] (ciphertext with its 128-bit tag) with AES/GCM under [key] and [iv], as the
     * encrypted scheme tiles are stored (MbTilesSource); a wrong key or a changed blob throws.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun decryptAesGcm(data: ByteArray, key: SecretKeySpec, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        return cipher.doFinal(data)
    }
}
