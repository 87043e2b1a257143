/*
 * Reads this screen's navigation arguments from a Bundle: schemeId is required and non-null, while
 * average and count are optional strings that default to null.
 */
package comments

import android.os.Bundle
import androidx.navigation.NavArgs

data class SchemeCommentsFragmentArgs(val schemeId: String, val average: String? = null,
                                      val count: String? = null) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SchemeCommentsFragmentArgs {
      bundle.setClassLoader(SchemeCommentsFragmentArgs::class.java.classLoader)
      val schemeId : String?
      if (bundle.containsKey("schemeId")) {
        schemeId = bundle.getString("schemeId")
        // A missing key and a key holding null both throw IllegalArgumentException, each with its
        // own message.
        if (schemeId == null) {
          throw IllegalArgumentException("Argument \"schemeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"schemeId\" is missing and does not have an android:defaultValue")
      }
      val average : String?
      if (bundle.containsKey("average")) {
        // A present key holding null yields null, the same result as an absent key.
        average = bundle.getString("average")
      } else {
        average = null
      }
      val count : String?
      if (bundle.containsKey("count")) {
        count = bundle.getString("count")
      } else {
        count = null
      }
      return SchemeCommentsFragmentArgs(schemeId, average, count)
    }
  }
}
