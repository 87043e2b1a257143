/*
 * Converts between RemotePermissions and its protobuf form, encoding each permission string as a
 * UTF-8 byte array.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsProtoConverter : ProtobufConverter<RemotePermissions, RemotePermissionsProto> {
    override fun fromModel(model: RemotePermissions): RemotePermissionsProto = RemotePermissionsProto().apply {
        permissions = model.permissions.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
    }

    /**
     * A null permissions array yields an empty set, and duplicate decoded strings collapse into
     * one entry.
     */
    override fun toModel(proto: RemotePermissionsProto) = RemotePermissions(
        proto.permissions?.map { String(it, Charsets.UTF_8) }?.toSet() ?: emptySet()
    )
}
