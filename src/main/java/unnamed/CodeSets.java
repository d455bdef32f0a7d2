/*
 * Builds a new mutable HashSet of 47 fixed integer codes. Each call returns a separate set, so
 * changes one caller makes never show up in another caller's set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class CodeSets
{

    public static Set<Integer> createCodeSet() {

        // Capacity 62 rounds up to a 64-bucket table, whose 0.75 load threshold is 48, so all 47
        // codes fit without a resize.
        Set<Integer> codes = new HashSet<>(62);

        codes.add(7);
        codes.add(27);
        codes.add(30);
        codes.add(31);
        codes.add(34);
        codes.add(36);
        codes.add(39);
        codes.add(43);
        codes.add(44);
        codes.add(49);
        codes.add(52);
        codes.add(54);
        codes.add(55);
        codes.add(58);
        codes.add(61);
        codes.add(62);
        codes.add(63);
        codes.add(64);
        codes.add(66);
        codes.add(81);
        codes.add(84);
        codes.add(90);
        codes.add(91);
        codes.add(94);
        codes.add(95);
        codes.add(255);
        codes.add(350);
        codes.add(351);
        codes.add(352);
        codes.add(358);
        codes.add(359);
        codes.add(372);
        codes.add(373);
        codes.add(380);
        codes.add(381);
        codes.add(385);
        codes.add(505);
        codes.add(506);
        codes.add(595);
        codes.add(675);
        codes.add(676);
        codes.add(679);
        codes.add(855);
        codes.add(856);
        codes.add(971);
        codes.add(972);
        codes.add(995);

        return codes;
    }

}
