package app.region;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * L$0 picks the write: 0 inserts through regionAdapter and returns the new id, and any other
 * value inserts through regionReplaceAdapter and returns Unit.
 */
public final class RegionDaoAction implements Function1 {
    public final int L$0;
    public final RegionRepository this$0;
    public final RegionEntity $region;

    public RegionDaoAction(RegionRepository regionRepository, RegionEntity regionEntity, int i10) {
        this.L$0 = i10;
        this.this$0 = regionRepository;
        this.$region = regionEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i10 = this.L$0;
        SQLiteConnection supportSqliteDatabase = (SQLiteConnection) obj;
        switch (i10) {
            case 0:
                return this.this$0.getRegionAdapter().insertAndReturnId(supportSqliteDatabase, this.$region);
            default:
                this.this$0.getRegionReplaceAdapter().insert(supportSqliteDatabase, this.$region);
                return Unit.INSTANCE;
        }
    }
}
