/*
 * Converts zoom and latitude into a ground distance per pixel and picks the largest step of a
 * fixed metric or imperial ladder whose bar fits in stepIndex pixels, with a text label. Set zoom,
 * latitude and stepIndex, or cachedDistance, before calling buildSegment, which returns null until
 * then.
 */
package scalebar;

public final class ScaleBarCalculator {
    public static final float[] metricSteps = {
            0.2f, 0.5f, 1f, 2f, 5f,
            10f, 20f, 50f, 100f, 200f, 500f,
            1000f, 2_000f, 5_000f, 10_000f,
            20_000f, 50_000f, 100_000f, 200_000f, 500_000f, 1_000_000f, 2_000_000f
    };
    public static final float[] imperialSteps = {
            1f, 2f, 5f, 10f, 20f, 50f, 100f, 200f, 500f, 1_000f, 2_000f,
            5280f, 10560f, 26400f, 52800f, 105600f, 264000f, 528000f, 1_056_000f, 2_640_000f, 5_280_000f, 10_560_000f
    };
    public final float metersPerPixel;
    public double latitude, metricResolution, imperialResolution;
    public int stepIndex;
    public float zoom;
    public Double cachedDistance;

    public ScaleBarCalculator(float metersPerPixel) {
        this.metersPerPixel = metersPerPixel;

        // -1 and -100 fall outside the accepted ranges, so distancePerPixel yields null until both
        // are set.
        zoom = -1;
        latitude = -100;
        metricResolution = 156543.0339296875;
        imperialResolution = 513592.63100390625;
    }

    /**
     * The distance one pixel covers (metres, or feet unless metric): cachedDistance when set, else from the
     * zoom and latitude; null while they are unset. buildSegment and the scale grid's step read it.
     */
    public final Double distancePerPixel(boolean metric) {
        if (cachedDistance != null) {
            return cachedDistance;
        } else {
            if (zoom < 0 || Math.abs(latitude) > 90)
                return null;

            final double usedResolution = metric ? metricResolution : imperialResolution;
            final double resolution = usedResolution / metersPerPixel;
            // Example: base 1000, metersPerPixel 2, latitude 60 (cos 0.5), zoom 3 gives 1000 / 2 ×
            // 0.5 / 8 = 31.25.
            return resolution * Math.cos(latitude * Math.PI / 180) / Math.pow(2, zoom);
        }
    }

    public final ScaleBarSegment buildSegment(boolean metric) {
        final Double distance = distancePerPixel(metric);
        if (distance == null)
            return null;

        final float[] steps = metric ? metricSteps : imperialSteps;
        final int length = steps.length;

        double barWidth;
        float finalText = 0;
        // Starting i at length makes the first pass take the largest step, and stepIndex + 1 only
        // forces entry; if even the smallest step is too wide, the loop stops at i = 0 with that
        // step.
        int i = length;
        // walk down from the largest step until the bar is no wider than stepIndex
        for (barWidth = stepIndex + 1; barWidth > stepIndex && i > 0; barWidth = Math.abs(finalText / distance)) {
            // Example: metric, 10 m per pixel, stepIndex 100: 2000 gives 200, still over 100, then
            // 1000 gives 100, so the bar is 100 pixels labelled 1 km.
            finalText = steps[--i];
        }

        final String text;
        if (metric) {
            // The casts truncate: 0.5 gives 50 cm and 2000 gives 2 km; imperial values from 5280
            // up print whole miles, so 26400 reads 5 mi.
            if (finalText < 1)
                text = (int) (finalText * 100) + " cm";
            else if (finalText < 1000)
                text = (int) finalText + " m";
            else
                text = (int) finalText / 1000 + " km";
        } else {
            if (finalText < 5280)
                text = (int) finalText + " ft";
            else
                text = (int) finalText / 5280 + " mi";
        }

        return new ScaleBarSegment(text, (float) barWidth);
    }
}
