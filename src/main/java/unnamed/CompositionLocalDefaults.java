/*
 * Supplies a default value through get, chosen by the kind fixed at construction; kinds outside 0
 * to 25 get a new Theme. Some kinds return shared instances or constants, others build a new
 * object on every call, and kinds 5 and 7 throw. Kind 22 reads a system property on each call and
 * turns its comma-separated longs into a set of bit indices.
 */
package unnamed;

import android.os.Build;

import androidx.collection.MutableLongList;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.CompositionLocal;

import kotlin.Unit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

// Default values for composition locals, selected by kind.
public final class CompositionLocalDefaults implements ValueGetter {
    public final int kind;

    public CompositionLocalDefaults(int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is ignored, so this behaves like the one-argument constructor.
     */
    public CompositionLocalDefaults(int kind, Object unused) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Only kind 11 assigns this.
        SerialDescriptorImpl descriptor = null;
        switch (kind) {
            case 0:
                CompositionLocal v0 = LocalHolder0.value;
                return null;
            case 1:
                ProvidableLocal fastSpring = PreviewDefaults.fastSpring;
                return Boolean.TRUE;
            case 2:
                return new Dp(48.0f);
            case 3:
                // An exact, case-sensitive match of Build.BRAND against the literal, boxed as a
                // Boolean.
                return Build.BRAND.equals("google");
            case 4:
                LocalRef ref4 = LocalHolder4.value;
                return null;
            case 5:
                // Kinds 5 and 7 have no default value; get throws with a message naming the
                // missing local.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 6:
                CompositionLocal v6 = LocalHolder6.value;
                return ColorScheme.defaultScheme;
            case 7:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 8:
                LocalProvider cardHeader = CardScreensKt.CardHeader;
                return Unit.INSTANCE;
            case 9:
                CompositionLocal v9 = LocalHolder9.value;
                return Boolean.FALSE;
            case 10:
                return DefaultProvider.INSTANCE;
            case 11:
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                DescriptorKind structureKind = DescriptorKind.OBJECT;
                // A blank name and the CLASS kind both go to Intrinsics2.failWith. With this
                // constant name and the OBJECT kind, the builder branch runs, and the descriptor's
                // element count is the size of the builder's elementNames with no type parameters.
                if (!Text.isBlank("kotlin.Unit")) {
                    if (structureKind != DescriptorKind.CLASS) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                        descriptor = new SerialDescriptorImpl("kotlin.Unit",
                                ((ArrayList) builder.elementNames).size(),
                                ArrayLists.toList(typeParameters), builder);
                    } else {
                        Intrinsics2.failWith("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    Intrinsics2.failWith("Blank serial names are prohibited");
                }
                return descriptor;
            case 12:
                SerializerSource source = new SerializerSource();
                return new SerializerWrapper(source);
            case 13:
                return new StateMutator();
            case 14:
                Dispatcher dispatcher = DispatcherDefaults.current;
                return DispatcherHolder.INSTANCE;
            case 15:
                return new SnapshotState();
            case 16:
                CompositionLocal v16 = LocalHolder16.value;
                return null;
            case 17:
                // The second and third colours share one ARGB literal, and all five are built anew
                // on each call.
                return new ContentColors(
                        ColorPalette.primary,
                        ContinuationUtils.fromArgb(4287065582L),
                        ContinuationUtils.fromArgb(4287065582L),
                        ColorPalette.secondary,
                        ContinuationUtils.fromArgb(4294956367L));
            case 18:
                // Starts scrolled to position 0.
                return new ScrollState(0);
            case 19:
                LocalRef ref19 = LocalHolder19.value;
                return null;
            case 20:
                return new LayoutInfo();
            case 21:
                return new Dp(0.0f);
            case 22:
                // read system property bitset
                String str = "";
                // SystemProperties.get is reached by reflection. Any failure, including a missing
                // class or method, leaves str empty.
                try {
                    Class cls = Class.forName("android.os.SystemProperties");
                    Method method = cls.getMethod("get", String.class, String.class);
                    Object invoke = method.invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    invoke.getClass();
                    str = (String) invoke;
                } catch (Exception e) {
                    // property unavailable, keep the empty value
                }
                MutableLongList values = ListUtils.createMutable();
                // Parsing stops at the first token that is not a plain long, and Long.parseLong
                // also rejects spaces. So "3,x,4" keeps only 3.
                for (String str2 : (List<String>) Text.split(str, new char[]{','})) {
                    try {
                        values.add(Long.parseLong(str2));
                    } catch (NumberFormatException e2) {
                        break;
                    }
                }
                // Each long supplies 64 bits, and the lowest bit of the first long is index 0. A
                // property of "5" sets bits 0 and 2, and get returns {0, 2}.
                BitSet bits = BitSet.valueOf(CollectionJoiner.toLongArray(ListUtils.immutable(values)));
                // size() is the bit capacity, not the count of set bits. It only sizes the
                // builder, and a size of zero gives the empty set.
                int length = bits.size();
                if (length != 0) {
                    IntListBuilder intListBuilder = new IntListBuilder(length);
                    int i = 0;
                    // Index 0 is tested directly; later indices come from nextSetBit, which
                    // returns -1 after the last set bit and ends the loop. The MAX_VALUE check
                    // keeps i + 1 from overflowing.
                    while (i >= 0) {
                        if (bits.get(i)) {
                            intListBuilder.add(i);
                        }
                        if (i == Integer.MAX_VALUE) {
                            break;
                        }
                        i = bits.nextSetBit(i + 1);
                    }
                    return IntSets.of(intListBuilder);
                }
                return EmptyIntSet.INSTANCE;
            case 23:
                LocalRef joinRef = JoinLocal.value;
                return null;
            case 24:
                return DefaultLocals.INSTANCE;
            case 25:
                return DefaultState.INSTANCE;
            default:
                return new Theme();
        }
    }
}
