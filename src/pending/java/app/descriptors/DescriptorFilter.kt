/*
 * Answers package queries over a fixed list of package fragments, matching each by its qualified
 * name; every element must be a PackageFragmentImpl or the casts throw ClassCastException.
 */
package app.descriptors

import impl.PackageFragmentImpl
import java.util.ArrayList
import metadata.names.QualifiedName

class DescriptorFilter(@JvmField val descriptors: ArrayList<PackageFragment>) : MemberFilter {

    override fun isEmpty(fqName: QualifiedName): Boolean {
        // True when no fragment has exactly this name, including when the list is empty.
        return !(descriptors.isNotEmpty()
                && descriptors.any { (it as PackageFragmentImpl).fqName == fqName })
    }

    override fun collectPackageFragments(fqName: QualifiedName, list: ArrayList<PackageFragment>) {
        descriptors.forEach { packageFragmentDescriptor ->
            if ((packageFragmentDescriptor as PackageFragmentImpl).fqName == fqName) {
                list.add(packageFragmentDescriptor)
            }
        }
    }

    /**
     * Only direct children match: for a, fragment a.b counts but a.b.c does not, and duplicate
     * names are kept.
     */
    override fun getSubPackagesOf(fqName: QualifiedName, nameFilter: (Any?) -> Boolean): Collection<QualifiedName> {
        return descriptors.asSequence()
            .map { (it as PackageFragmentImpl).fqName }
            .filter { !it.isRoot() && it.parent() == fqName }
            .toList()
    }

}
