/*
 * Keeps the state of PointsRepository.load across a suspension: pending and remote lists, one
 * ArrayList per folder, point, track, track-point, region and region-point kind, a step counter
 * and the value it was resumed with. On resume it passes itself back to load, which gets these
 * saved fields.
 */
package app.points2;

import java.util.ArrayList;
import java.util.List;

public final class ResumeSyncB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List pendingPoints;
    public List pendingTracks;
    public List pendingFolders;
    public ArrayList folderList;
    public ArrayList pointList;
    public ArrayList trackPointList;
    public ArrayList trackList;
    public ArrayList regionPointList;
    public ArrayList regionList;
    public Object result;
    public int state;
    public List remoteItems;
    public final PointsRepository owner;

    public ResumeSyncB(PointsRepository pointsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pointsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
