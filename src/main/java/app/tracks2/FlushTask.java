package app.tracks2;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.db.migrations.Point2;
import app.region.RegionEntity;

/**
 * The delete and update adapters of the DAO classes, chosen by the number they are built with: 0
 * rewrites a tracks row with the same id (TrackRepository), 3 deletes points rows by id, 4 rewrites a
 * points row with the same id (SchemeRepository), 5 rewrites a regions row with the same id (RegionRepository;
 * the regions are deleted by DatabaseQuery 7).
 */
public final class FlushTask extends EntityDeleteOrUpdateAdapter<Object> {

    public final int kind;
    /** The DAO that built this adapter, when it passed itself. */
    public final Object owner;

    public FlushTask(int kind) {
        this(null, kind);
    }

    public FlushTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `tracks` SET `id` = ?,`creationDate` = ?,`name` = ?,`color` = ?,`visible` = ?,`isLive` = ?,`distance` = ?,`maxSpeed` = ?,`averageSpeed` = ?,`duration` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `points` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `regions` SET `id` = ?,`creationDate` = ?,`name` = ?,`color` = ? WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `points` SET `id` = ?,`longitude` = ?,`latitude` = ?,`name` = ?,`description` = ?,`color` = ?,`icon` = ?,`creationDate` = ?,`folderId` = ?,`visible` = ?,`imagePath` = ? WHERE `id` = ?";
            default:
                throw new IllegalStateException("No delete or update adapter " + kind);
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                TrackEntity track = (TrackEntity) entity;
                RepositoryQuery.bindTrack(statement, track);
                statement.bindText(11, track.getId());
                return;
            }
            case 5: {
                RegionEntity region = (RegionEntity) entity;
                RepositoryQuery.bindRegion(statement, region);
                statement.bindText(5, region.getId());
                return;
            }
        }
        Point2 point = (Point2) entity;
        switch (kind) {
            case 3:
                statement.bindText(1, point.getId());
                return;
            case 4:
                RepositoryQuery.bindPoint(statement, point);
                statement.bindText(12, point.getId());
                return;
            default:
                throw new IllegalStateException("No delete or update adapter " + kind);
        }
    }
}
