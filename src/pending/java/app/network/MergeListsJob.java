/*
 * A three-argument suspend block over two lists, with two behaviours chosen by variant. Variant 0
 * pairs each palette in the second list with every base color in the first, giving a full, opaque
 * replacement list per palette. Any other variant keeps the schemes from the first list whose id
 * is absent from the second, and wraps them in OverlayItems. invoke copies both lists into a fresh
 * job and runs invokeSuspend straight away, so the instance invoke is called on is never changed.
 */
package app.network;

import app.models.Scheme;
import overlay.OverlayItems;
import app.palette.BaseColor;
import app.palette.Palette;
import app.palette.PaletteWithReplacements;
import app.palette.ReplacementColor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MergeListsJob extends yf.j implements hg.q_2 {
    /**
     * Set by invoke before invokeSuspend runs; holds base colors or schemes, depending on variant.
     */
    public List firstList;
    /**
     * Holds palettes with replacements for variant 0, and the scheme ids to exclude otherwise.
     */
    public List secondList;
    public final int variant;

    public MergeListsJob(int i, wf.c_2 continuation, int variant) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object second, Object obj3) {
        int i = this.variant;
        List firstItems = (List) obj;
        List secondItems = (List) second;
        wf.c_2 continuation = (wf.c_2) obj3;
        switch (i) {
            case 0:
                MergeListsJob mergeListsJob = new MergeListsJob(3, continuation, 0);
                mergeListsJob.firstList = firstItems;
                mergeListsJob.secondList = secondItems;
                return mergeListsJob.invokeSuspend(sf.b0_2.a);
            default:
                MergeListsJob filterJob = new MergeListsJob(3, continuation, 1);
                filterJob.firstList = firstItems;
                filterJob.secondList = secondItems;
                return filterJob.invokeSuspend(sf.b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Iterable iterable = this.firstList;
        List<String> list = this.secondList;
        switch (i) {
            case 0:
                Iterable<PaletteWithReplacements> palettes = this.secondList;
                sf.a_2.f(obj);
                Iterable baseColors = iterable;
                ArrayList result = new ArrayList(tf.o_2.u0(palettes, 10));
                for (PaletteWithReplacements paletteWithReplacements : palettes) {
                    Iterable replacements = paletteWithReplacements.replacements;
                    Palette palette = paletteWithReplacements.palette;
                    int mapCapacity = tf.y_2.Y(tf.o_2.u0(replacements, 10));
                    // The map never starts below 16 buckets, however few replacements there are.
                    if (mapCapacity < 16) {
                        mapCapacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
                    Iterator replacementIterator = replacements.iterator();
                    while (replacementIterator.hasNext()) {
                        Object next = replacementIterator.next();
                        // The map is keyed by base rgb, so when two replacements share a base
                        // color the later one wins.
                        linkedHashMap.put(new Integer(((ReplacementColor) next).baseRgb), next);
                    }
                    ArrayList mappedColors = new ArrayList(tf.o_2.u0(baseColors, 10));
                    Iterator baseColorIterator = baseColors.iterator();
                    while (baseColorIterator.hasNext()) {
                        BaseColor baseColor = (BaseColor) baseColorIterator.next();
                        ReplacementColor replacementColor = (ReplacementColor) linkedHashMap.get(new Integer(baseColor.rgb));
                        if (replacementColor == null) {
                            String paletteId = palette.id;
                            int rgb = baseColor.rgb;
                            // With no replacement, the base color maps to itself: it keeps its Lab
                            // values, uses its rgb as both base and target, and is tagged with the
                            // palette's id.
                            replacementColor = new ReplacementColor(baseColor.labL, baseColor.labA, baseColor.labB, rgb, rgb, paletteId);
                        }
                        // OR with -16777216, which is 0xFF000000, forces the alpha byte to full:
                        // 0x00123456 becomes 0xFF123456, and an already opaque color is unchanged.
                        mappedColors.add(new ReplacementColor(replacementColor.labL, replacementColor.labA, replacementColor.labB, replacementColor.baseRgb | (-16777216), -16777216 | replacementColor.rgb, replacementColor.paletteId));
                    }
                    // Each palette ends with exactly one entry per base color, in base color
                    // order, so replacements for colors outside the base list are dropped.
                    result.add(new PaletteWithReplacements(palette, mappedColors));
                }
                return result;
            default:
                sf.a_2.f(obj);
                Iterable schemes = this.firstList;
                ArrayList remaining = new ArrayList();
                for (Object item : schemes) {
                    // The order and duplicates of the schemes are kept; the contains check scans
                    // the id list once for every scheme.
                    if (!list.contains(((Scheme) item).id)) {
                        remaining.add(item);
                    }
                }
                return new OverlayItems(remaining);
        }
    }
}
