/*
 * Defines thirty typography token groups, 01 to 30. Each group has a colour role, a size, a font
 * size, a tracking value (the three numbers packed as longs by TextUnits) and a shape role. Every
 * colour and most shapes copy an earlier group's field instead of naming a role again, so all
 * colours resolve to Color.primary and each shape follows its chain back to ShapeDefaults. Fields
 * initialize in declaration order, and the static block fills Token04Tracking in between.
 */
package unnamed;

public abstract class ThemeTokens {

    /**
     * Group 01 is the root of both chains: its colour and shape name roles directly, and later
     * groups copy them.
     */
    public static final ColorToken Token01Color = Color.primary;
    /**
     * Size and font size come from different factories, fromDouble and fromInt, each returning a
     * packed long.
     */
    public static final long Token01Size = TextUnits.fromDouble(24.0);
    public static final long Token01FontSize = TextUnits.fromInt(16);
    public static final long Token01Tracking = TextUnits.fromDouble(0.5);
    public static final ShapeToken Token01Shape = ShapeDefaults.roundedLarge;

    /**
     * Each group reads the previous group's field by simple name, so the declarations must keep
     * this order. Moving one above the field it copies is an illegal forward reference and does
     * not compile.
     */
    public static final ColorToken Token02Color = Token01Color;
    public static final long Token02Size = TextUnits.fromDouble(20.0);
    public static final long Token02FontSize = TextUnits.fromInt(14);
    public static final long Token02Tracking = TextUnits.fromDouble(0.2);
    public static final ShapeToken Token02Shape = Token01Shape;

    public static final ColorToken Token03Color = Token02Color;
    public static final long Token03Size = TextUnits.fromDouble(16.0);
    public static final long Token03FontSize = TextUnits.fromInt(12);
    public static final long Token03Tracking = TextUnits.fromDouble(0.4);
    public static final ShapeToken Token03Shape = Token02Shape;

    public static final ColorToken Token04Color = Token03Color;
    public static final long Token04Size = TextUnits.fromDouble(64.0);
    public static final long Token04FontSize = TextUnits.fromInt(57);
    /**
     * A blank final. Only the static block below assigns it, exactly once, during class
     * initialization.
     */
    public static final long Token04Tracking;

    // Negates the tracking value; the unit type must be specified.
    static {
        long tracking = TextUnits.fromDouble(0.2);
        // Keeps bits 32 to 39 of the packed value, the type field the error message refers to;
        // zero there means Unspecified.
        long type = tracking & 0xff00000000L;
        if (type == 0L) {
            Requirements.fail("Cannot perform operation for Unspecified type.");
        }
        // Rebuilds a value from the negated unpacked number and the unchanged type bits, giving
        // the negative of fromDouble(0.2) with the same type.
        Token04Tracking = TextUnits.pack(-PackedUnits.unpackValue(tracking), type);
    }

    /**
     * Declared after the static block but still reads Token03Shape, so groups 01 to 09 share the
     * large rounded shape.
     */
    public static final ShapeToken Token04Shape = Token03Shape;

    public static final ColorToken Token05Color = Token04Color;
    public static final long Token05Size = TextUnits.fromDouble(52.0);
    public static final long Token05FontSize = TextUnits.fromInt(45);
    /**
     * Groups 05 to 09 and 13 build their zero tracking with fromDouble(0.0).
     */
    public static final long Token05Tracking = TextUnits.fromDouble(0.0);
    public static final ShapeToken Token05Shape = Token04Shape;

    public static final ColorToken Token06Color = Token05Color;
    public static final long Token06Size = TextUnits.fromDouble(44.0);
    public static final long Token06FontSize = TextUnits.fromInt(36);
    public static final long Token06Tracking = TextUnits.fromDouble(0.0);
    public static final ShapeToken Token06Shape = Token05Shape;

    public static final ColorToken Token07Color = Token06Color;
    public static final long Token07Size = TextUnits.fromDouble(40.0);
    public static final long Token07FontSize = TextUnits.fromInt(32);
    public static final long Token07Tracking = TextUnits.fromDouble(0.0);
    public static final ShapeToken Token07Shape = Token06Shape;

    public static final ColorToken Token08Color = Token07Color;
    public static final long Token08Size = TextUnits.fromDouble(36.0);
    public static final long Token08FontSize = TextUnits.fromInt(28);
    public static final long Token08Tracking = TextUnits.fromDouble(0.0);
    public static final ShapeToken Token08Shape = Token07Shape;

    public static final ColorToken Token09Color = Token08Color;
    public static final long Token09Size = TextUnits.fromDouble(32.0);
    public static final long Token09FontSize = TextUnits.fromInt(24);
    public static final long Token09Tracking = TextUnits.fromDouble(0.0);
    public static final ShapeToken Token09Shape = Token08Shape;

    public static final ColorToken Token10Color = Token09Color;
    public static final long Token10Size = TextUnits.fromDouble(20.0);
    public static final long Token10FontSize = TextUnits.fromInt(14);
    public static final long Token10Tracking = TextUnits.fromDouble(0.1);
    /**
     * Group 10 starts a new shape chain at the small rounded shape, and 11 and 12 copy it.
     */
    public static final ShapeToken Token10Shape = ShapeDefaults.roundedSmall;

    public static final ColorToken Token11Color = Token10Color;
    public static final long Token11Size = TextUnits.fromDouble(16.0);
    public static final long Token11FontSize = TextUnits.fromInt(12);
    public static final long Token11Tracking = TextUnits.fromDouble(0.5);
    public static final ShapeToken Token11Shape = Token10Shape;

    public static final ColorToken Token12Color = Token11Color;
    public static final long Token12Size = TextUnits.fromDouble(16.0);
    public static final long Token12FontSize = TextUnits.fromInt(11);
    public static final long Token12Tracking = TextUnits.fromDouble(0.5);
    public static final ShapeToken Token12Shape = Token11Shape;

    public static final ColorToken Token13Color = Token12Color;
    public static final long Token13Size = TextUnits.fromDouble(28.0);
    public static final long Token13FontSize = TextUnits.fromInt(22);
    public static final long Token13Tracking = TextUnits.fromDouble(0.0);
    /**
     * Reaches back to group 09, so 13 is large even though 10 to 12 are small.
     */
    public static final ShapeToken Token13Shape = Token09Shape;

    public static final ColorToken Token14Color = Token13Color;
    public static final long Token14Size = TextUnits.fromDouble(24.0);
    public static final long Token14FontSize = TextUnits.fromInt(16);
    public static final long Token14Tracking = TextUnits.fromDouble(0.2);
    /**
     * Copies group 12, so 14 is small, and through the chain so are 15 to 24.
     */
    public static final ShapeToken Token14Shape = Token12Shape;

    public static final ColorToken Token15Color = Token14Color;
    public static final long Token15Size = TextUnits.fromDouble(20.0);
    public static final long Token15FontSize = TextUnits.fromInt(14);
    public static final long Token15Tracking = TextUnits.fromDouble(0.1);
    public static final ShapeToken Token15Shape = Token14Shape;

    public static final ColorToken Token16Color = Token15Color;
    public static final long Token16Size = TextUnits.fromDouble(24.0);
    public static final long Token16FontSize = TextUnits.fromInt(16);
    public static final long Token16Tracking = TextUnits.fromDouble(0.15);
    public static final ShapeToken Token16Shape = Token15Shape;

    public static final ColorToken Token17Color = Token16Color;
    public static final long Token17Size = TextUnits.fromDouble(20.0);
    public static final long Token17FontSize = TextUnits.fromInt(14);
    public static final long Token17Tracking = TextUnits.fromDouble(0.25);
    public static final ShapeToken Token17Shape = Token16Shape;

    public static final ColorToken Token18Color = Token17Color;
    public static final long Token18Size = TextUnits.fromDouble(16.0);
    public static final long Token18FontSize = TextUnits.fromInt(12);
    public static final long Token18Tracking = TextUnits.fromDouble(0.4);
    public static final ShapeToken Token18Shape = Token17Shape;

    public static final ColorToken Token19Color = Token18Color;
    /**
     * Groups 19 to 24 repeat the size and font-size pairs of 04 to 09, from 64/57 down to 32/24,
     * but with the small shape and zero tracking.
     */
    public static final long Token19Size = TextUnits.fromDouble(64.0);
    public static final long Token19FontSize = TextUnits.fromInt(57);
    /**
     * This zero tracking comes from fromInt(0), where groups 05 to 09 use fromDouble(0.0). Whether
     * the two give the same long rests on TextUnits, so keep the existing call when editing.
     */
    public static final long Token19Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token19Shape = Token18Shape;

    public static final ColorToken Token20Color = Token19Color;
    public static final long Token20Size = TextUnits.fromDouble(52.0);
    public static final long Token20FontSize = TextUnits.fromInt(45);
    public static final long Token20Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token20Shape = Token19Shape;

    public static final ColorToken Token21Color = Token20Color;
    public static final long Token21Size = TextUnits.fromDouble(44.0);
    public static final long Token21FontSize = TextUnits.fromInt(36);
    public static final long Token21Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token21Shape = Token20Shape;

    public static final ColorToken Token22Color = Token21Color;
    public static final long Token22Size = TextUnits.fromDouble(40.0);
    public static final long Token22FontSize = TextUnits.fromInt(32);
    public static final long Token22Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token22Shape = Token21Shape;

    public static final ColorToken Token23Color = Token22Color;
    public static final long Token23Size = TextUnits.fromDouble(36.0);
    public static final long Token23FontSize = TextUnits.fromInt(28);
    public static final long Token23Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token23Shape = Token22Shape;

    public static final ColorToken Token24Color = Token23Color;
    public static final long Token24Size = TextUnits.fromDouble(32.0);
    public static final long Token24FontSize = TextUnits.fromInt(24);
    public static final long Token24Tracking = TextUnits.fromInt(0);
    public static final ShapeToken Token24Shape = Token23Shape;

    public static final ColorToken Token25Color = Token24Color;
    public static final long Token25Size = TextUnits.fromDouble(20.0);
    public static final long Token25FontSize = TextUnits.fromInt(14);
    public static final long Token25Tracking = TextUnits.fromDouble(0.1);
    /**
     * Group 25 starts the medium-shape chain. Groups 25 to 27 repeat the size, font size and
     * tracking of 10 to 12.
     */
    public static final ShapeToken Token25Shape = ShapeDefaults.roundedMedium;

    public static final ColorToken Token26Color = Token25Color;
    public static final long Token26Size = TextUnits.fromDouble(16.0);
    public static final long Token26FontSize = TextUnits.fromInt(12);
    public static final long Token26Tracking = TextUnits.fromDouble(0.5);
    public static final ShapeToken Token26Shape = Token25Shape;

    public static final ColorToken Token27Color = Token26Color;
    public static final long Token27Size = TextUnits.fromDouble(16.0);
    public static final long Token27FontSize = TextUnits.fromInt(11);
    public static final long Token27Tracking = TextUnits.fromDouble(0.5);
    public static final ShapeToken Token27Shape = Token26Shape;

    public static final ColorToken Token28Color = Token27Color;
    public static final long Token28Size = TextUnits.fromDouble(28.0);
    public static final long Token28FontSize = TextUnits.fromInt(22);
    public static final long Token28Tracking = TextUnits.fromInt(0);
    /**
     * Copies group 24, so 28 is small while repeating group 13's 28/22 sizes.
     */
    public static final ShapeToken Token28Shape = Token24Shape;

    public static final ColorToken Token29Color = Token28Color;
    public static final long Token29Size = TextUnits.fromDouble(24.0);
    public static final long Token29FontSize = TextUnits.fromInt(16);
    public static final long Token29Tracking = TextUnits.fromDouble(0.15);
    /**
     * Copies group 27, so 29 and 30 are medium; their numbers repeat groups 16 and 15.
     */
    public static final ShapeToken Token29Shape = Token27Shape;

    public static final ColorToken Token30Color = Token29Color;
    public static final long Token30Size = TextUnits.fromDouble(20.0);
    public static final long Token30FontSize = TextUnits.fromInt(14);
    public static final long Token30Tracking = TextUnits.fromDouble(0.1);
    public static final ShapeToken Token30Shape = Token29Shape;

    /** The colour-scheme role the text tokens name (Material3's ColorSchemeKeyTokens). */
    static final class Color {
        /**
         * Every ColorToken field above resolves to this one role.
         */
        static final ColorToken primary = ColorToken.Primary;
    }

    /** The shape roles the tokens name (Material3's ShapeKeyTokens). */
    static final class ShapeDefaults {
        /**
         * Groups 10, 25 and 01 are the only ones that name these roles directly.
         */
        static final ShapeToken roundedSmall = ShapeToken.CornerSmall;
        static final ShapeToken roundedMedium = ShapeToken.CornerMedium;
        static final ShapeToken roundedLarge = ShapeToken.CornerLarge;
    }
}
