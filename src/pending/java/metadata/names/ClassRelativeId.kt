/*
 * Names a possibly nested class by its package, a dotted path of enclosing classes and a local
 * flag, and derives dotted and slash-separated forms from them. child and parent walk the nesting
 * path while keeping the package and the flag, and equality and hashCode cover all three fields.
 */
package metadata.names

/**
 * @param packageFqName Пакет, в котором находится класс
 * @param relativeClassName Полный путь класса (включая родителей, отделённых точками)
 */
class ClassRelativeId(
    val packageFqName: FqName,
    val relativeClassName: FqName,
    val isLocal: Boolean
) {

    /**
     * A single Name gives a top-level, non-local id.
     */
    constructor(packageFqName: FqName, relativeName: Name) : this(
        packageFqName,
        FqName.fromName(relativeName),
        isLocal = false
    )

    companion object {
        private fun escapeSegment(segment: FqName): String {
            val s = segment.asString()
            // A segment containing '/' is wrapped in backticks, so a/b becomes `a/b` and its slash
            // stays apart from the package separators.
            return if (s.contains('/')) "`" + s + "`" else s
        }
    }

    init {
        relativeClassName.isRoot
    }

    /** Полный FQ-путь класса (пакет + имя класса через точки). */
    fun fullFqName(): FqName {
        return if (packageFqName.isRoot) {
            relativeClassName
        } else {
            FqName(packageFqName.asString() + "." + relativeClassName.asString())
        }
    }

    /** Строковый путь класса: пакет через '/', затем имя класса. */
    fun relativePath(): String {
        // Package dots become '/', but the class path keeps its own dots: package a.b with
        // Outer.Inner gives a/b/Outer.Inner.
        return if (packageFqName.isRoot) {
            escapeSegment(relativeClassName)
        } else {
            packageFqName.asString().replace('.', '/') + "/" + escapeSegment(relativeClassName)
        }
    }

    override fun toString(): String {
        // Only a root package gets a leading '/', so a top-level Outer there prints as /Outer.
        return if (packageFqName.isRoot) "/" + relativePath() else relativePath()
    }


    fun child(name: Name): ClassRelativeId {
        val childFqName = relativeClassName.child(name)
        // The child keeps this id's package and isLocal flag.
        return ClassRelativeId(packageFqName, childFqName, isLocal)
    }

    fun parent(): ClassRelativeId? {
        val parentFqName=relativeClassName.parent()
        // A one-segment path such as Outer has a root parent, so null is returned and the walk
        // stops at the top-level class.
        if (!parentFqName.isRoot) {
            return ClassRelativeId(packageFqName, parentFqName, isLocal)
        }
        return null
    }


    fun shortName(): Name {
        return relativeClassName.shortName()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassRelativeId) return false
        if (packageFqName != other.packageFqName) return false
        if (relativeClassName != other.relativeClassName) return false
        if (isLocal != other.isLocal) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageFqName.hashCode()
        result = 31 * result + relativeClassName.hashCode()
        result = 31 * result + isLocal.hashCode()
        return result
    }

}
