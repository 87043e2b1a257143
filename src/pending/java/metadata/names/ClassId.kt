/*
 * Identifies a class by package and relative name; two ids are equal exactly when both parts are
 * equal, and hashCode mixes the same two parts. toString replaces the package's dots with '/', so
 * package a.b and name C give a/b/C.
 */
package metadata.names

class ClassId(
    val packageFqName: FqName,
    val relativeClassName: Name
) {
    companion object {
        init {
            // Имя строится при загрузке класса, результат не сохраняется
            FqName.fromName(NameRoots.ROOT)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId) return false

        if (packageFqName != other.packageFqName) return false
        if (relativeClassName != other.relativeClassName) return false

        return true
    }

    override fun hashCode(): Int {
        // With hashes 0 for the package and 1 for the name, the result is 961 * 527 + 1 = 506448.
        var result = packageFqName.hashCode() + 527
        result = 961 * result + relativeClassName.hashCode()
        return result
    }

    override fun toString(): String {
        val classPath = packageFqName.asString().replace('.', '/')
        return classPath + "/" + relativeClassName
    }
}
