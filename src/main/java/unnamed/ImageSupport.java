/*
 * Groups several small callbacks behind one class, with the kind field choosing behaviour in apply
 * and toString. apply passes its input through for kind 0 and turns a captured image into an
 * upright Bitmap for any other kind. The static helpers each stand alone. One unlinks an entry
 * from a shared linked registry by compare-and-set retries, and one builds an output config from
 * listeners and a mask of defaults. The others map protocol strings to protocol values, resolve a
 * camera feature group, and pick system typefaces for a family and weight. The remaining interface
 * methods return fixed answers or delegate to node lookups.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Size;

import unnamed.imagesupport.ImageProcessingUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Classes whose names clash with other classes of package unnamed (the app's ColorScheme, lifecycle's
// Registry), with kotlinx names the other files import (BuildersKt, FlowKt) or with Kotlin
// typealiases there (Resumable, HttpProtocol, ValueHolder).
import unnamed.imagesupport.BuildersKt;
import unnamed.imagesupport.ColorScheme;
import unnamed.imagesupport.FlowKt;
import unnamed.imagesupport.HttpProtocol;
import unnamed.imagesupport.Registry;
import unnamed.imagesupport.Resumable;
import unnamed.imagesupport.ValueHolder;

public final class ImageSupport implements Transformer, StreamCallback, TypefaceFactory, PriorityHandler, Resumable {
    /**
     * Chooses behaviour in apply, where 0 passes through and any other value converts an image,
     * and in toString, where 26 and 27 have fixed names.
     */
    public final int kind;

    public ImageSupport(int kind) {
        this.kind = kind;
    }

    /** Removes the entry from the shared linked registry and relinks its neighbours; retries until the swap succeeds. */
    public static final void unregister(Registrant entry) {
        AtomicState state;
        LinkedEntries current;
        LinkedEntries updated;
        // The loop ends when nothing changed or when the compare-and-set publishes the new state.
        // A failed swap retries with a fresh snapshot, so another writer's change is never
        // overwritten.
        do {
            state = Registry.state;
            current = (LinkedEntries) state.getValue();
            PersistentLinkMap links = current.links;
            Link link = (Link) links.get(entry);
            // An entry that is not in the map leaves updated equal to current, which ends the loop
            // without a write.
            if (link == null) {
                updated = current;
            } else {
                Object previous = link.previous;
                Object next = link.next;
                TrieNode root = links.root;
                // A null entry is removed under hash 0. The trie hands back the same root when it
                // removed nothing.
                TrieNode newRoot = root.remove(entry != null ? entry.hashCode() : 0, 0, entry);

                // The size drops by one only when the root changed, and a trie that becomes empty
                // collapses to the shared EMPTY map.
                if (root != newRoot) {
                    links = newRoot == null ? PersistentLinkMap.EMPTY : new PersistentLinkMap(newRoot, links.size - 1);
                }

                // END_OF_CHAIN in previous or next means there is no neighbour on that side, so no
                // link is rewritten there.
                ColorScheme end = ColorScheme.END_OF_CHAIN;

                if (previous != end) {
                    Link previousLink = (Link) links.get(previous);
                    // The neighbour before the removed entry now points forward to the removed
                    // entry's next.
                    links = links.put(previous, new Link(previousLink.previous, next));
                }

                if (next != end) {
                    Link nextLink = (Link) links.get(next);
                    // The neighbour after the removed entry now points back to the removed entry's
                    // previous.
                    links = links.put(next, new Link(previous, nextLink.next));
                }

                // Removing the head makes its successor the new first; otherwise first is kept.
                Object first = previous != end ? current.first : next;
                // If the removed entry had a successor, the old last is kept. If it was the tail,
                // its predecessor becomes the new last.
                if (next != end) {
                    previous = current.last;
                }
                updated = new LinkedEntries(first, previous, links);
            }
        } while (current != updated && !state.compareAndSet(current, updated));
    }

    /**
     * Bits of defaultsMask replace arguments with defaults. Bit 8 forces the plain scheme, and
     * bits 0x40, 0x80 and 0x100 drop the available, error and observation listeners. For example,
     * mask 0x48 gives a plain config with no available listener. Extended schemes give an extended
     * config, the API 35 variants only on API 35 or newer. The plain scheme gives a plain config,
     * and every other case fails the check.
     */
    public static OutputConfig createProcessor(int imageFormat, int defaultsMask, AvailableListener amaAvailableListener,
            PreviewListener previewListener, ErrorListener imageErrorListener, ObservationSink observationSink,
            ColorScheme colorScheme, Size previewSize, String previewSurfaceId) {
        ColorScheme colorScheme2 = (defaultsMask & 8) != 0 ? ColorScheme.PLAIN : colorScheme;
        AvailableListener availableListener = (defaultsMask & 0x40) != 0 ? null : amaAvailableListener;
        ErrorListener errorListener = (defaultsMask & 0x80) != 0 ? null : imageErrorListener;
        ObservationSink sink = (defaultsMask & 0x100) != 0 ? null : observationSink;
        EmptyCollection empty = EmptyCollection.INSTANCE;

        // An API 35 extended scheme on an older device falls into this branch. Because it is not
        // plain, it then fails the check.
        if (colorScheme2 != ColorScheme.EXTENDED_PRIMARY && colorScheme2 != ColorScheme.EXTENDED_SECONDARY
                && (colorScheme2 != ColorScheme.EXTENDED_API35_PRIMARY && colorScheme2 != ColorScheme.EXTENDED_API35_SECONDARY
                        || Build.VERSION.SDK_INT < 35)) {
            if (colorScheme2 == ColorScheme.PLAIN) {
                return new PlainOutputConfig(previewSize, imageFormat, previewSurfaceId, previewListener, availableListener, errorListener, sink, empty);
            }
            Intrinsics2.failCheck("Check failed.");
            return null;
        }

        return new ExtendedOutputConfig(previewSize, imageFormat, previewSurfaceId, colorScheme2, previewListener, availableListener, errorListener, sink, empty);
    }

    /**
     * Style 0 with normal weight and no family name returns the shared default typeface directly.
     * Otherwise weight and style are mapped to a typeface style, which is applied to the named
     * family, or to the default family when the name is null or empty.
     */
    public static Typeface createTypeface(String str, FontWeightValue weight, int style) {
        int typefaceStyle;
        if (style == 0 && Intrinsics.areEqual(weight, FontWeightValue.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        typefaceStyle = FlowKt.toTypefaceStyle(weight, style);
        return (str == null || str.length() == 0) ? Typeface.defaultFromStyle(typefaceStyle) : Typeface.create(str, typefaceStyle);
    }

    /**
     * Exact strings are matched first. Any remaining string that starts with "h3", such as
     * "h3-29", counts as HTTP/3, and anything else is passed to failArgument with the string
     * appended to the message.
     */
    public static HttpProtocol parseProtocol(String str) {
        if (str.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return HttpProtocol.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        }
        if (str.equals("quic")) {
            return HttpProtocol.QUIC;
        }
        if (StringUtils.startsWith(str, "h3", false)) {
            return HttpProtocol.HTTP_3;
        }
        Intrinsics2.failArgument("Unexpected protocol: ".concat(str));
        return null;
    }

    /**
     * Returns null when there are neither required nor preferred features. Otherwise the checks
     * run in order: a use case of undefined type ends the search, then the first required feature
     * lacking a use case ends it, then preferred features lacking a use case are dropped with a
     * debug log and the resolver works on the rest.
     */
    public static FeatureGroup resolveFeatureGroup(ScreenElement screenElement, SessionConfig sessionConfig) {
        Object result;
        ValueHolder resolver = new ValueHolder(19, screenElement);
        List useCases = sessionConfig.useCases;
        List preferred = sessionConfig.preferredFeatures;
        Set required = sessionConfig.requiredFeatures;
        DocCameraUtils.logDebug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + screenElement.lensFacing());
        if (!required.isEmpty() || !preferred.isEmpty()) {
            if (required.isEmpty() && preferred.isEmpty()) {
                Intrinsics2.failState("Must have at least one required or preferred feature");
                return null;
            }
            Iterator it = useCases.iterator();
            while (true) {
                if (!it.hasNext()) {
                    Iterator it2 = ((Iterable) required).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            ArrayList arrayList = new ArrayList();
                            Iterator it3 = preferred.iterator();
                            while (it3.hasNext()) {
                                Object next = it3.next();
                                UseCaseMissing missing = ValueHolder.checkRequirement((Feature) next, useCases);
                                if (missing != null) {
                                    DocCameraUtils.logDebug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + missing);
                                }
                                if (missing == null) {
                                    arrayList.add(next);
                                }
                            }
                            DocCameraUtils.logDebug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + arrayList);
                            // The resolver starts at index 0 with an empty collection. Its result,
                            // like the early failures above, is dispatched by type below.
                            result = resolver.resolve(sessionConfig, (List) arrayList, 0, EmptyCollection.INSTANCE);
                            break;
                        }
                        UseCaseMissing missing = ValueHolder.checkRequirement((Feature) it2.next(), useCases);
                        if (missing != null) {
                            result = missing;
                            break;
                        }
                    }
                    break;
                }
                UseCaseConfig useCase = (UseCaseConfig) it.next();
                if (UseCaseTypes.typeOf(useCase) == UseCaseType.UNDEFINED) {
                    result = new UnsupportedUseCase(useCase);
                    break;
                }
            }
            // A resolved group is returned. An unsupported group fails the state check, and an
            // unsupported use case or a missing required use case becomes an
            // IllegalArgumentException that names it.
            if (result instanceof ResolvedGroup) {
                FeatureGroup group = ((ResolvedGroup) result).group;
                DocCameraUtils.logDebug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + group);
                return group;
            }
            if (result instanceof UnsupportedGroup) {
                Intrinsics2.failState("Feature group is not supported");
                return null;
            }
            if (result instanceof UnsupportedUseCase) {
                throw new IllegalArgumentException(((UnsupportedUseCase) result).useCase + " is not supported");
            }
            if (result instanceof UseCaseMissing) {
                UseCaseMissing used = (UseCaseMissing) result;
                throw new IllegalArgumentException(used.requiredUseCases + " must be added for " + used.featureRequiring);
            }
            Exhaustive.fail();
            return null;
        }
        return null;
    }

    @Override
    public boolean interceptsOutOfBoundsEvents(BaseHolder node) {
        return false;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        switch (kind) {
            case 0:
                return obj;
            default:
                // Every kind except 0 expects a ProcessedImage and returns an upright Bitmap.
                ProcessedImage processedImage = (ProcessedImage) obj;
                int format = processedImage.format;
                Object image = processedImage.image;
                int sensorRotationDegrees = processedImage.rotationDegrees;
                ReaderProxy reader = null;
                try {
                    try {
                        // Format 35 takes the YUV path, as the error text names it.
                        if (format == 35) {
                            ImageProxy imageProxy = (ImageProxy) image;
                            // A rotation of 90 or 270 swaps width and height so the reader matches
                            // the rotated image. For example, a 640x480 image at 90 degrees gets a
                            // 480x640 reader.
                            boolean z = sensorRotationDegrees % 180 != 0;
                            int width = z ? imageProxy.getHeight() : imageProxy.getWidth();
                            int height = z ? imageProxy.getWidth() : imageProxy.getHeight();
                            reader = new ReaderProxy(BuildersKt.createImageReader(width, height, 1, 2));
                            // The direct buffer holds 4 bytes per pixel of the unrotated size,
                            // which is 640*480*4 = 1228800 bytes in that example.
                            ConvertedImage converted = ImageProcessingUtil.d(imageProxy, reader, ByteBuffer.allocateDirect(imageProxy.getWidth() * imageProxy.getHeight() * 4), sensorRotationDegrees, false);
                            // The source image is closed before the null check, so it is released
                            // on failure too.
                            imageProxy.close();
                            if (converted == null) {
                                throw new ImageProcessingException(0, "Can't covert YUV to RGB", null);
                            }
                            Bitmap bitmap = ListUtils.toBitmap(converted);
                            converted.close();
                            return bitmap;
                        }
                        // Only formats 256 and 4101 reach the bitmap path, which the error text
                        // calls JPEG.
                        if (format != 256 && format != 4101) {
                            throw new IllegalArgumentException("Invalid postview image format : " + format);
                        }
                        ImageProxy imageProxy = (ImageProxy) image;
                        Bitmap source = ListUtils.toBitmap(imageProxy);
                        imageProxy.close();
                        Matrix matrix = new Matrix();
                        matrix.postRotate(sensorRotationDegrees);
                        // The rotation matrix is applied with filtering, and createBitmap returns
                        // a new rotated bitmap.
                        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                    } catch (UnsupportedOperationException e) {
                        // An unsupported conversion is rewrapped with the source format named as
                        // YUV or JPEG.
                        throw new ImageProcessingException(0, "Can't convert " + (format == 35 ? "YUV" : "JPEG") + " to bitmap", e);
                    }
                } finally {
                    // A reader exists only on the YUV path, and this closes it on every exit from
                    // that path.
                    if (reader != null) {
                        reader.close();
                    }
                }
        }
    }

    @Override
    public Typeface createDefault(FontWeightValue weight, int style) {
        return createTypeface(null, weight, style);
    }

    @Override
    public int priority() {
        return 8;
    }

    /**
     * The suffix comes from weight/100: 0-1 gives thin, 2-3 light, 5 medium and 8-10 black, while
     * 4, 6, 7 and any other value add none. For example, weight 300 gives bucket 3 and the name
     * family-light.
     */
    @Override
    public Typeface createNamed(NamedFontFamily family, FontWeightValue weight, int style) {
        String name = family.name;
        int bucket = weight.weight / 100;
        if (bucket >= 0 && bucket < 2) {
            name = name.concat("-thin");
        } else if (2 <= bucket && bucket < 4) {
            name = name.concat("-light");
        } else if (bucket != 4) {
            if (bucket == 5) {
                name = name.concat("-medium");
            } else if ((6 > bucket || bucket >= 8) && 8 <= bucket && bucket < 11) {
                name = name.concat("-black");
            }
        }
        Typeface typeface = null;
        if (name.length() != 0) {
            Typeface candidate = createTypeface(name, weight, style);
            // The suffixed typeface is kept only if it differs from both the default family at
            // this style and the null-name result. A typeface equal to either is treated as not
            // found, and the plain family name is used instead.
            if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, FlowKt.toTypefaceStyle(weight, style))) && !Intrinsics.areEqual(candidate, createTypeface(null, weight, style))) {
                typeface = candidate;
            }
        }
        if (typeface == null) {
            return createTypeface(family.name, weight, style);
        }
        return typeface;
    }

    @Override
    public boolean acceptsNode(BaseHolder node) {
        return NodeChecks.isPresent(NodeQuery.find(FlowKt.requireNode(node), false));
    }

    @Override
    public void deliver(TreeNode treeNode, long position, HitResult hitResult, int pointerType, boolean inLayer) {
        NodeChain chain = treeNode.chain;
        Coordinator coordinator = (Coordinator) chain.outer;
        // The position is converted into the outer coordinator's local space before the child hit
        // test on the semantics source.
        long localPosition = coordinator.toLocal(position);
        ((Coordinator) chain.outer).hitTestChild(Coordinator.SEMANTICS_SOURCE, localPosition, hitResult, 1, inLayer);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onValue(int index, Object value) {
    }

    @Override
    public boolean canHandle(HitResult hitResult, TreeNode treeNode) {
        return false;
    }

    @Override
    public boolean isPending(TreeNode treeNode) {
        NodeConfig config = treeNode.config();
        // A node counts as pending unless it has a config with clearsChildren set, so a null
        // config counts as pending.
        return !(config != null && config.clearsChildren);
    }

    @Override
    public String toString() {
        // Kinds 26 and 27 have fixed names, and every other kind falls back to Object's default.
        switch (kind) {
            case 26:
                return "SharingStarted.Lazily";
            case 27:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
