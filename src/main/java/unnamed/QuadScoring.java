package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * How well a quad's edges sit on real edges of the image: along each edge the brightness just
 * inside the quad is compared with the brightness just outside. A score is the mean absolute
 * difference in 0..1 (0 = no edge at all, 1 = black against white). Also the vote between the
 * corner finders, which rests on these scores.
 */
public final class QuadScoring {
    private QuadScoring() {}

    /** Samples taken along one edge. */
    private static final int SAMPLES = 32;

    /** Luminance 0..255 of the pixel nearest (x, y), clamped into the image. */
    static int luminanceAt(IntImage img, double x, double y) {
        int ix = ContinuationUtils.clamp((int) Math.round(x), 0, img.width - 1);
        int iy = ContinuationUtils.clamp((int) Math.round(y), 0, img.height - 1);
        int px = img.pixels[iy * img.width + ix];
        return (77 * ((px >>> 16) & 0xFF) + 150 * ((px >>> 8) & 0xFF) + 29 * (px & 0xFF)) >> 8;
    }

    /** Contrast across the edge from corner i to corner i + 1 (mod 4). */
    static double sideScore(IntImage img, Quad quad, int i) {
        List<Point> p = quad.corners();
        Point a = p.get(i & 3);
        Point b = p.get((i + 1) & 3);
        double cx = 0.0, cy = 0.0;
        for (Point q : p) {
            cx += q.x / 4.0;
            cy += q.y / 4.0;
        }
        double dx = b.x - a.x, dy = b.y - a.y;
        double len = Math.hypot(dx, dy);
        if (!(len > 0.0)) {
            return 0.0;
        }
        // The unit normal, turned to point away from the quad's centre.
        double nx = -dy / len, ny = dx / len;
        double mx = (a.x + b.x) / 2.0 - cx, my = (a.y + b.y) / 2.0 - cy;
        if (nx * mx + ny * my < 0.0) {
            nx = -nx;
            ny = -ny;
        }
        double offset = Math.max(2.0, Math.hypot(img.width, img.height) * 0.01);
        double sum = 0.0;
        for (int s = 0; s < SAMPLES; s++) {
            // The ends are skipped: near a corner the two sides of an edge mix.
            double t = 0.1 + 0.8 * (s + 0.5) / SAMPLES;
            double x = a.x + dx * t, y = a.y + dy * t;
            int inside = luminanceAt(img, x - nx * offset, y - ny * offset);
            int outside = luminanceAt(img, x + nx * offset, y + ny * offset);
            sum += Math.abs(inside - outside);
        }
        return sum / SAMPLES / 255.0;
    }

    /** The score of corner i: the mean of the two edges that meet there. */
    public static double edgeScore(IntImage img, Quad quad, int i) {
        return (sideScore(img, quad, i - 1) + sideScore(img, quad, i)) / 2.0;
    }

    /** The score of the whole quad: the mean of its four edges. */
    public static double quadScore(Quad quad, IntImage img) {
        double sum = 0.0;
        for (int i = 0; i < 4; i++) {
            sum += sideScore(img, quad, i);
        }
        return sum / 4.0;
    }

    // The corner vote: which of the finders' quads to trust (DocCameraCapture.kt calls selectBestQuad
    // as chooseCorners). Candidates are kotlin Pairs of a source label and its Quad.
    // A copy of ComposeUtils.selectBestQuad/refineResult/isNearlySame/isAcceptable of the first commit, kept here while ComposeUtils (its Compose library
    // pieces) is not in the build; when it joins, callers move there and this copy goes.

    /**
     * Tries to improve a detection corner by corner using other candidate quads. The original
     * detection is returned unless the rebuilt quad is plausible, passes the validator, and scores
     * at least as well overall.
     */
    public static final Detection refineResult(Detection structure, List allCandidates, IntImage img, QuadValidator geometryValidator) {
        Quad base = structure.quad;
        ArrayList others = new ArrayList();
        Iterator candidateIterator = allCandidates.iterator();

        while(candidateIterator.hasNext()) {
            Object element = candidateIterator.next();
            Pair it = (Pair)element;
            // This is an identity comparison. Only the detection's own quad object is excluded, so
            // an equal copy still counts as another candidate.
            if (!(it.getSecond() == base)) {
                others.add(element);
            }
        }

        if (others.isEmpty()) {
            return structure;
        } else {
            final List basePoints = base.points();
            // There is one label per corner. Each starts as the detection's own label and is
            // replaced where a candidate's corner is taken.
            List labels = new ArrayList(4);

            int i;
            for(i = 0; i < 4; ++i) {
                labels.add(structure.source);
            }

            List coords = new ArrayList(basePoints);
            boolean improved = false;


            // per corner, take the point of the candidate whose edge scores clearly better
            for(i = 0; i < 4; ++i) {
                // The base score comes from the unchanged base quad; changes to coords do not feed
                // back into edgeScore.
                double baseScore = edgeScore(img, base, i);
                int size = others.size();
                int index = 0;

                while(index < size) {
                    Pair it = (Pair)others.get(index);
                    index++;
                    String label = (String)it.getFirst();
                    Quad candidate = (Quad)it.getSecond();
                    double score = edgeScore(img, candidate, i);
                    // Each replacement raises the bar, so a later candidate must beat the current
                    // best corner by another 0.04. Example: with a base of 0.30, candidate A at
                    // 0.36 wins, and candidate B then needs more than 0.40.
                    if (score > baseScore + 0.04D) {
                        // Corner i of the candidate is taken for corner i of the base, so both
                        // points() lists must share one corner order.
                        coords.set(i, ((Point)candidate.points().get(i)));
                        labels.set(i, label);
                        improved = true;
                        baseScore = score;
                    }
                }
            }

            if (!improved) {
                return structure;
            } else {
                base = new Quad((Point)coords.get(0), (Point)coords.get(1), (Point)coords.get(2), (Point)coords.get(3));
                if (!ScanUtils.isPlausibleQuad(base, img.width, img.height)) {
                    return structure;
                } else if (geometryValidator != null && !geometryValidator.accept(base)) {
                    return structure;
                } else {
                    double refinedScore = quadScore(base, img);
                    // A tie goes to the refined quad. The result keeps the original label and adds
                    // the per-corner labels.
                    return refinedScore < structure.confidence
                            ? structure
                            : new Detection(base, structure.source, refinedScore, labels);
                }
            }
        }
    }

    // true when both quads have all corners within 5% of the image diagonal of each other
    public static final boolean isNearlySame(Quad first, Quad second, int width, int height) {
        // The tolerance per corner is 5% of the diagonal. A 1000x750 image has a diagonal of 1250,
        // so each corner may differ by up to 62.5 pixels.
        double hypot = Math.hypot(width, height);
        // A zero, negative or NaN diagonal allows no comparison, and the result is false.
        if (!(hypot <= 0.0)) {
            // zip pairs corners by position and stops at the shorter list. Two empty lists count
            // as the same.
            ArrayList pairs = new ArrayList(CollectionsKt.zip(first.points(), second.points()));
            if (!pairs.isEmpty()) {
                int size = pairs.size();
                int index = 0;
                while (index < size) {
                    Pair pair = (Pair) pairs.get(index);
                    index++;
                    Point firstPoint = (Point) pair.getFirst();
                    Point secondPoint = (Point) pair.getSecond();
                    // The test is written as a negated <=, so a NaN distance also fails.
                    if (!(Math.hypot(firstPoint.x - secondPoint.x, firstPoint.y - secondPoint.y) / hypot <= 0.05)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    // chooses the most trustworthy quad among the live, cutout, detector and candidate sources
    public static final Detection selectBestQuad(Quad live, Quad cutout, Quad detector, IntImage img, List candidates, boolean requireScore, QuadValidator validator) {
        // Acceptable means plausible for the image size and, when a validator is given, also
        // accepted by it. Live, cutout and detector quads that fail this are dropped here.
        Quad liveQuad = live;
        Quad cutoutQuad = cutout;
        Quad detectorQuad = detector;
        int width = img.width;
        int height = img.height;
        // The live quad is filtered the same way but never joins entries. It only serves as a
        // reference that entries are matched against.
        if (live == null || !isAcceptable(width, height, validator, live)) {
            liveQuad = null;
        }
        Pair cutoutEntry;
        if (cutout != null) {
            if (!isAcceptable(width, height, validator, cutout)) {
                cutoutQuad = null;
            }
            if (cutoutQuad != null) {
                cutoutEntry = new Pair("cutout", cutoutQuad);
            } else {
                cutoutEntry = null;
            }
        } else {
            cutoutEntry = null;
        }
        Pair detectorEntry;
        if (detector != null) {
            if (!isAcceptable(width, height, validator, detector)) {
                detectorQuad = null;
            }
            if (detectorQuad != null) {
                detectorEntry = new Pair("detector", detectorQuad);
            } else {
                detectorEntry = null;
            }
        } else {
            detectorEntry = null;
        }
        // Entries are ordered cutout, then detector, then accepted candidates in input order. The
        // max searches below keep the first of equal scores, so this order decides ties.
        ArrayList fixedEntries = new ArrayList(ArraysKt.filterNotNull(new Pair[]{cutoutEntry, detectorEntry}));
        ArrayList acceptedCandidates = new ArrayList();
        Iterator candidateIterator = candidates.iterator();
        while (candidateIterator.hasNext()) {
            Object candidate = candidateIterator.next();
            if (isAcceptable(width, height, validator, (Quad) ((Pair) candidate).getSecond())) {
                acceptedCandidates.add(candidate);
            }
        }
        ArrayList entries = new ArrayList(CollectionsKt.plus((Collection) fixedEntries, (Iterable) acceptedCandidates));
        // The aligner is looked up among all candidates, not only the accepted ones, and must then
        // pass the same acceptance check. Only the first candidate labelled "aligner" is
        // considered.
        Iterator alignerIterator = candidates.iterator();
        Object alignerFound;
        do {
            if (!alignerIterator.hasNext()) {
                alignerFound = null;
                break;
            }
            alignerFound = alignerIterator.next();
        } while (!Intrinsics.areEqual(((Pair) alignerFound).getFirst(), "aligner"));
        Pair aligner = (Pair) alignerFound;
        if (aligner == null || !isAcceptable(width, height, validator, (Quad) aligner.getSecond())) {
            aligner = null;
        }
        if (aligner != null) {
            Object alignerLabel = aligner.getFirst();
            Quad alignerQuad = (Quad) aligner.getSecond();
            double alignerScore = quadScore(alignerQuad, img);
            // Confirmed means the live quad, or an entry with a different label, has every corner
            // within 5% of the image diagonal of the aligner's corners.
            boolean confirmed = false;
            if (liveQuad != null && isNearlySame(liveQuad, alignerQuad, width, height)) {
                confirmed = true;
            } else {
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Pair entry = (Pair) entries.get(index);
                    index++;
                    if (!Intrinsics.areEqual(entry.getFirst(), alignerLabel) && isNearlySame((Quad) entry.getSecond(), alignerQuad, width, height)) {
                        confirmed = true;
                        break;
                    }
                }
            }
            // The aligner covers the frame when its area is at least 90% of the image area. A
            // 1000x750 image needs 675000 square pixels.
            boolean coversFrame = alignerQuad.area() >= (double) height * width * 0.9;
            Number strongerScore;
            // A rival score is only looked for when a validator is given. Without a validator the
            // aligner is never overruled here.
            if (validator != null) {
                ArrayList others = new ArrayList();
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object entry = entries.get(index);
                    index++;
                    if (!Intrinsics.areEqual(((Pair) entry).getFirst(), alignerLabel)) {
                        others.add(entry);
                    }
                }
                ArrayList otherScores = new ArrayList(CollectionUtils.sizeOrDefault(others, 10));
                int otherSize = others.size();
                int otherIndex = 0;
                while (otherIndex < otherSize) {
                    Object entry = others.get(otherIndex);
                    otherIndex++;
                    otherScores.add(Double.valueOf(quadScore((Quad) ((Pair) entry).getSecond(), img)));
                }
                Iterator scoreIterator = otherScores.iterator();
                if (!scoreIterator.hasNext()) {
                    strongerScore = null;
                } else {
                    double best = ((Number) scoreIterator.next()).doubleValue();
                    while (scoreIterator.hasNext()) {
                        best = Math.max(best, ((Number) scoreIterator.next()).doubleValue());
                    }
                    strongerScore = best;
                }
                if (strongerScore != null) {
                    double value = strongerScore.doubleValue();
                    // A rival counts only if it scores at least 0.15 and at least twice
                    // max(aligner score, 0.05). Example: an aligner at 0.04 needs a rival at 0.15,
                    // and an aligner at 0.2 needs one at 0.4.
                    if (!(value >= 0.15) || !(value >= Math.max(alignerScore, 0.05) * 2.0)) {
                        strongerScore = null;
                    }
                } else {
                    strongerScore = null;
                }
            } else {
                strongerScore = null;
            }
            // With no rival, the aligner is returned unrefined if it is confirmed, covers the
            // frame, or scores at least 0.03.
            if (strongerScore == null && (confirmed || coversFrame || alignerScore >= 0.03)) {
                return new Detection(alignerQuad, (String) alignerLabel, alignerScore);
            }
        }
        // every unordered pair of entries
        IntSteps indices = ContinuationUtils.until(0, entries.size());
        ArrayList pairs = new ArrayList();
        Iterator outerIterator = indices.iterator();
        while (true) {
            IntStepIterator outer = (IntStepIterator) outerIterator;
            if (!outer.hasMore) {
                break;
            }
            int firstIndex = outer.nextInt();
            // Pairs are formed with i < j, so n entries give n(n - 1) / 2 pairs; 4 entries give 6.
            IntSteps rest = ContinuationUtils.until(firstIndex + 1, entries.size());
            ArrayList row = new ArrayList(CollectionUtils.sizeOrDefault(rest, 10));
            Iterator innerIterator = rest.iterator();
            while (true) {
                IntStepIterator inner = (IntStepIterator) innerIterator;
                if (!inner.hasMore) {
                    break;
                }
                int secondIndex = inner.nextInt();
                Object firstEntry = entries.get(firstIndex);
                Object secondEntry = entries.get(secondIndex);
                row.add(new Pair(firstEntry, secondEntry));
            }
            CollectionsKt.addAll(pairs, row);
        }
        ArrayList agreeing = new ArrayList();
        int pairCount = pairs.size();
        int pairIndex = 0;
        while (pairIndex < pairCount) {
            Object pair = pairs.get(pairIndex);
            pairIndex++;
            Pair pairEntry = (Pair) pair;
            Pair firstEntry = (Pair) pairEntry.getFirst();
            Pair secondEntry = (Pair) pairEntry.getSecond();
            // Two entries agree under the same 5%-of-diagonal corner test.
            if (isNearlySame((Quad) firstEntry.getSecond(), (Quad) secondEntry.getSecond(), width, height)) {
                agreeing.add(pair);
            }
        }
        int agreeingCount = agreeing.size();
        int agreeingIndex = 0;
        Object agreedFound;
        Pair firstMember;
        Pair secondMember;
        do {
            if (agreeingIndex >= agreeingCount) {
                agreedFound = null;
                break;
            }
            agreedFound = agreeing.get(agreeingIndex);
            agreeingIndex++;
            Pair pairEntry = (Pair) agreedFound;
            firstMember = (Pair) pairEntry.getFirst();
            secondMember = (Pair) pairEntry.getSecond();
        } while (!Intrinsics.areEqual(firstMember.getFirst(), "aligner") && !Intrinsics.areEqual(secondMember.getFirst(), "aligner"));
        Pair agreedPair = (Pair) agreedFound;
        if (agreedPair == null) {
            agreedPair = (Pair) CollectionsKt.firstOrNull((List) agreeing);
        }
        if (agreedPair != null) {
            List members = CollectionsKt.listOf(new Pair[]{(Pair) agreedPair.getFirst(), (Pair) agreedPair.getSecond()});
            Iterator memberIterator = members.iterator();
            Object memberFound;
            do {
                if (!memberIterator.hasNext()) {
                    memberFound = null;
                    break;
                }
                memberFound = memberIterator.next();
            } while (!Intrinsics.areEqual(((Pair) memberFound).getFirst(), "aligner"));
            Pair alignerMember = (Pair) memberFound;
            // An agreeing pair that includes the aligner returns the aligner as it is: scored, but
            // not refined.
            if (alignerMember != null) {
                Quad memberQuad;
                return new Detection(memberQuad = (Quad) alignerMember.getSecond(), (String) alignerMember.getFirst(), quadScore(memberQuad, img));
            }
            ArrayList scoredMembers = new ArrayList(CollectionUtils.sizeOrDefault(members, 10));
            for (Pair member : (List<Pair>) members) {
                Double score = quadScore((Quad) member.getSecond(), img);
                scoredMembers.add(new Pair(member, score));
            }
            Iterator scoredIterator = scoredMembers.iterator();
            if (scoredIterator.hasNext()) {
                Object best = scoredIterator.next();
                if (scoredIterator.hasNext()) {
                    double bestScore = ((Number) ((Pair) best).getSecond()).doubleValue();
                    do {
                        Object next = scoredIterator.next();
                        double nextScore = ((Number) ((Pair) next).getSecond()).doubleValue();
                        // The strict comparison keeps the earlier of two equal scores.
                        if (Double.compare(bestScore, nextScore) < 0) {
                            best = next;
                            bestScore = nextScore;
                        }
                    } while (scoredIterator.hasNext());
                }
                Pair bestPair = (Pair) best;
                Pair bestEntry;
                // The winning member of the pair is refined corner by corner against its partner.
                return refineResult(new Detection((Quad) (bestEntry = (Pair) bestPair.getFirst()).getSecond(), (String) bestEntry.getFirst(), ((Number) bestPair.getSecond()).doubleValue()), members, img,
                        validator);
            }
            throw new NoSuchElementException("Collection is empty.");
        }
        // With no agreeing pair and no live quad, the choice falls back to scores alone. An empty
        // entries list gives null.
        if (liveQuad == null) {
            if (!entries.isEmpty()) {
                ArrayList scored = new ArrayList(CollectionUtils.sizeOrDefault(entries, 10));
                int entryCount = entries.size();
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    Pair entry = (Pair) entries.get(entryIndex);
                    entryIndex++;
                    Double score = quadScore((Quad) entry.getSecond(), img);
                    scored.add(new Pair(entry, score));
                }
                int scoredCount = scored.size();
                int scoredIndex = 0;
                Object alignerScored;
                do {
                    if (scoredIndex >= scoredCount) {
                        alignerScored = null;
                        break;
                    }
                    alignerScored = scored.get(scoredIndex);
                    scoredIndex++;
                } while (!Intrinsics.areEqual(((Pair) ((Pair) alignerScored).getFirst()).getFirst(), "aligner"));
                Pair chosen = (Pair) alignerScored;
                if (chosen != null) {
                    ArrayList rest = new ArrayList();
                    int restCount = scored.size();
                    int restIndex = 0;
                    while (restIndex < restCount) {
                        Object item = scored.get(restIndex);
                        restIndex++;
                        if ((Pair) item != chosen) {
                            rest.add(item);
                        }
                    }
                    Iterator restIterator = rest.iterator();
                    Object best;
                    if (!restIterator.hasNext()) {
                        best = null;
                    } else {
                        best = restIterator.next();
                        if (restIterator.hasNext()) {
                            double bestScore = ((Number) ((Pair) best).getSecond()).doubleValue();
                            do {
                                Object next = restIterator.next();
                                double nextScore = ((Number) ((Pair) next).getSecond()).doubleValue();
                                if (Double.compare(bestScore, nextScore) < 0) {
                                    best = next;
                                    bestScore = nextScore;
                                }
                            } while (restIterator.hasNext());
                        }
                    }
                    Pair bestPair = (Pair) best;
                    if (bestPair != null) {
                        Number bestScore = (Number) bestPair.getSecond();
                        // This is the same rival rule as for the aligner above. Another entry
                        // replaces the aligner only at 0.15 or more and at least twice max(aligner
                        // score, 0.05).
                        if (bestScore.doubleValue() >= 0.15
                                && bestScore.doubleValue() >= Math.max(((Number) chosen.getSecond()).doubleValue(), 0.05) * 2.0) {
                            chosen = bestPair;
                        }
                    }
                } else {
                    Iterator scoredIterator = scored.iterator();
                    if (!scoredIterator.hasNext()) {
                        throw new NoSuchElementException("Collection is empty.");
                    }
                    Object best = scoredIterator.next();
                    if (scoredIterator.hasNext()) {
                        double bestScore = ((Number) ((Pair) best).getSecond()).doubleValue();
                        do {
                            Object next = scoredIterator.next();
                            double nextScore = ((Number) ((Pair) next).getSecond()).doubleValue();
                            if (Double.compare(bestScore, nextScore) < 0) {
                                best = next;
                                bestScore = nextScore;
                            }
                        } while (scoredIterator.hasNext());
                    }
                    chosen = (Pair) best;
                }
                Object chosenEntry = chosen.getFirst();
                Object chosenScore = chosen.getSecond();
                boolean coversFrame = ((Quad) ((Pair) chosenEntry).getSecond()).area() >= (double) width * height * 0.9;
                // These counts use the raw cutout, detector and candidate quads with the
                // plausibility test only; the validator is not applied.
                ArrayList fixedQuads = new ArrayList(ArraysKt.filterNotNull(new Quad[]{cutout, detector}));
                int fixedPlausible;
                if (fixedQuads.isEmpty()) {
                    fixedPlausible = 0;
                } else {
                    int fixedCount = fixedQuads.size();
                    fixedPlausible = 0;
                    int fixedIndex = 0;
                    while (fixedIndex < fixedCount) {
                        Object quad = fixedQuads.get(fixedIndex);
                        fixedIndex++;
                        if (ScanUtils.isPlausibleQuad((Quad) quad, width, height) && ++fixedPlausible < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                int candidatePlausible;
                if (candidates.isEmpty()) {
                    candidatePlausible = 0;
                } else {
                    Iterator plausibleIterator = candidates.iterator();
                    candidatePlausible = 0;
                    while (plausibleIterator.hasNext()) {
                        if (ScanUtils.isPlausibleQuad((Quad) ((Pair) plausibleIterator.next()).getSecond(), width, height) && ++candidatePlausible < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // This parses as (!requireScore && more than one plausible source) || score at
                // least 0.03 || covers the frame. Otherwise the weak choice is rejected with null.
                if (!requireScore && fixedPlausible + candidatePlausible > 1 || !(((Number) chosenScore).doubleValue() < 0.03) || coversFrame) {
                    ArrayList related = new ArrayList();
                    int relatedCount = entries.size();
                    int relatedIndex = 0;
                    while (relatedIndex < relatedCount) {
                        Object entry = entries.get(relatedIndex);
                        relatedIndex++;
                        if (isNearlySame((Quad) ((Pair) chosenEntry).getSecond(), (Quad) ((Pair) entry).getSecond(), width, height)) {
                            related.add(entry);
                        }
                    }
                    Pair chosenPair;
                    return refineResult(new Detection((Quad) (chosenPair = (Pair) chosenEntry).getSecond(), (String) chosenPair.getFirst(), ((Number) chosenScore).doubleValue()), related, img,
                            validator);
                }
                return null;
            }
            return null;
        }
        // With a live quad, only entries that match it are considered.
        ArrayList matching = new ArrayList();
        int entryCount = entries.size();
        int entryIndex = 0;
        while (entryIndex < entryCount) {
            Object entry = entries.get(entryIndex);
            entryIndex++;
            if (isNearlySame(liveQuad, (Quad) ((Pair) entry).getSecond(), width, height)) {
                matching.add(entry);
            }
        }
        if (matching.isEmpty()) {
            double liveScore = quadScore(liveQuad, img);
            // A live quad that no entry matches is only given up when it scores at most 0.05.
            if (liveScore <= 0.05) {
                ArrayList scored = new ArrayList(CollectionUtils.sizeOrDefault(entries, 10));
                int scoredCount = entries.size();
                int scoredIndex = 0;
                while (scoredIndex < scoredCount) {
                    Pair entry = (Pair) entries.get(scoredIndex);
                    scoredIndex++;
                    Double score = quadScore((Quad) entry.getSecond(), img);
                    scored.add(new Pair(entry, score));
                }
                ArrayList strong = new ArrayList();
                int strongCount = scored.size();
                int strongIndex = 0;
                while (strongIndex < strongCount) {
                    Object item = scored.get(strongIndex);
                    strongIndex++;
                    Number score = (Number) ((Pair) item).getSecond();
                    if (!(score.doubleValue() >= 0.15)) {
                        // An entry beats a weak live quad if it scores 0.15 or more, or above 0.05
                        // and at least six times the live score. Example: a live score of 0.01
                        // lets an entry at 0.07 through, since 0.07 > 0.06.
                        if (!(score.doubleValue() > 0.05) || !(score.doubleValue() >= 6.0 * liveScore)) {
                            continue;
                        }
                    }
                    strong.add(item);
                }
                Iterator strongIterator = strong.iterator();
                Object best;
                if (!strongIterator.hasNext()) {
                    best = null;
                } else {
                    best = strongIterator.next();
                    if (strongIterator.hasNext()) {
                        double bestScore = ((Number) ((Pair) best).getSecond()).doubleValue();
                        do {
                            Object next = strongIterator.next();
                            double nextScore = ((Number) ((Pair) next).getSecond()).doubleValue();
                            if (Double.compare(bestScore, nextScore) < 0) {
                                best = next;
                                bestScore = nextScore;
                            }
                        } while (strongIterator.hasNext());
                    }
                }
                Pair bestPair = (Pair) best;
                if (bestPair != null) {
                    Object bestEntry = bestPair.getFirst();
                    ArrayList related = new ArrayList();
                    int relatedCount = entries.size();
                    int relatedIndex = 0;
                    while (relatedIndex < relatedCount) {
                        Object entry = entries.get(relatedIndex);
                        relatedIndex++;
                        if (isNearlySame((Quad) ((Pair) bestEntry).getSecond(), (Quad) ((Pair) entry).getSecond(), width, height)) {
                            related.add(entry);
                        }
                    }
                    Pair bestStop;
                    return refineResult(new Detection((Quad) (bestStop = (Pair) bestEntry).getSecond(), (String) bestStop.getFirst(), ((Number) bestPair.getSecond()).doubleValue()), related, img,
                            validator);
                }
            }
            // Otherwise the live quad is returned with the label "live" and no per-corner labels.
            return new Detection(liveQuad, "live", liveScore, Collections.emptyList());
        }
        ArrayList scored = new ArrayList(CollectionUtils.sizeOrDefault(matching, 10));
        int matchingCount = matching.size();
        int matchingIndex = 0;
        while (matchingIndex < matchingCount) {
            Pair entry = (Pair) matching.get(matchingIndex);
            matchingIndex++;
            Double score = quadScore((Quad) entry.getSecond(), img);
            scored.add(new Pair(entry, score));
        }
        Iterator scoredIterator = scored.iterator();
        if (scoredIterator.hasNext()) {
            Object best = scoredIterator.next();
            if (scoredIterator.hasNext()) {
                double bestScore = ((Number) ((Pair) best).getSecond()).doubleValue();
                do {
                    Object next = scoredIterator.next();
                    double nextScore = ((Number) ((Pair) next).getSecond()).doubleValue();
                    if (Double.compare(bestScore, nextScore) < 0) {
                        best = next;
                        bestScore = nextScore;
                    }
                } while (scoredIterator.hasNext());
            }
            Pair bestPair = (Pair) best;
            Pair bestEntry;
            // The live quad itself is not returned on this path. The best-scoring matching entry
            // is returned instead, refined against the other matches.
            return refineResult(new Detection((Quad) (bestEntry = (Pair) bestPair.getFirst()).getSecond(), (String) bestEntry.getFirst(), ((Number) bestPair.getSecond()).doubleValue()), matching, img, validator);
        }
        throw new NoSuchElementException("Collection is empty.");
    }

    public static final boolean isAcceptable(int width, int height, QuadValidator validator, Quad quad) {
        // The plausibility check runs first, so the validator only ever sees plausible quads.
        return ScanUtils.isPlausibleQuad(quad, width, height) && (validator == null || validator.accept(quad));
    }
}
