/*
 * Holds fixed lookup data and no logic: int arrays of attribute ids, and int constants from 0 to
 * 71 that act as positions into such arrays, all assigned once when the class is initialized.
 * Every non-empty array lists its ids in strictly ascending order, so ids beginning 0x0101 come
 * before ids beginning 0x7f04, and one id can sit at different positions in different arrays. A
 * caller reads an id as array[position]; a position only makes sense for the array it was counted
 * against, and a value not below that array's length throws ArrayIndexOutOfBoundsException. Each
 * array is one shared object whose entries final does not protect, so a write through any
 * reference is seen by every reader.
 */
package unnamed;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public final class ResourceIds {

    /**
     * Twenty-nine ids, so valid positions run 0 to 28. 0x7f040255 sits at position 12 here but at
     * 3 in STYLEABLE_k and at 0 in STYLEABLE_Z1, which is why a position counted for one array
     * cannot be reused on another that holds the same id. The field is final but its entries are
     * not, so writing to an entry changes it for every reader.
     */
    public static final int[] STYLEABLE_a = {
            0x7f040060, 0x7f040067, 0x7f040068, 0x7f0401a0,
            0x7f0401a1, 0x7f0401a2, 0x7f0401a3, 0x7f0401a4,
            0x7f0401a5, 0x7f0401fb, 0x7f040230, 0x7f040231,
            0x7f040255, 0x7f0402eb, 0x7f0402f3, 0x7f040302,
            0x7f040303, 0x7f040308, 0x7f040321, 0x7f040343,
            0x7f0403f7, 0x7f04049c, 0x7f0404ed, 0x7f040507,
            0x7f040508, 0x7f0405cf, 0x7f0405d3, 0x7f040697,
            0x7f0406a7
    };
    /**
     * One entry, so 0 is the only valid position and 1 already throws. The same id opens
     * STYLEABLE_W1, STYLEABLE_S2 and STYLEABLE_i5, so position 0 yields it in all four arrays
     * while later positions in those arrays hold other ids.
     */
    public static final int[] STYLEABLE_b = {
            0x010100b3
    };
    /**
     * A single id, readable only at position 0; STYLEABLE_F0 starts with the same value, so either
     * array gives it at 0, but F0 continues with twelve more entries.
     */
    public static final int[] STYLEABLE_c = {
            0x0101013f
    };
    /**
     * Holds no entries: its length is 0, a loop over it runs zero times, and reading any position,
     * even 0, throws ArrayIndexOutOfBoundsException, so a caller must check the length before
     * indexing.
     */
    public static final int[] STYLEABLE_d = {
    };
    /**
     * Six ids, five of which also appear in STYLEABLE_a at other positions: 0x7f0402eb is at 3
     * here but 13 there. Only 0x7f040137 is absent from STYLEABLE_a.
     */
    public static final int[] STYLEABLE_e = {
            0x7f040060, 0x7f040067, 0x7f040137, 0x7f0402eb,
            0x7f0405d3, 0x7f0406a7
    };
    public static final int[] STYLEABLE_f = {
            0x7f040279, 0x7f040327
    };
    /**
     * Eight ids: one 0x0101 id at position 0 followed by seven 0x7f04 ids at 1 to 7, the split
     * that the ascending order forces in every mixed array.
     */
    public static final int[] STYLEABLE_g = {
            0x010100f2, 0x7f0400b8, 0x7f0400bb, 0x7f0403e1,
            0x7f0403e2, 0x7f040493, 0x7f04057c, 0x7f040589
    };
    /**
     * Holds the same six ids in the same order as STYLEABLE_f6, yet the two are separate array
     * objects: Arrays.equals reports them equal while == does not, and a write into one leaves the
     * other unchanged.
     */
    public static final int[] STYLEABLE_h = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    /**
     * 0x01010199 sits at position 1 here but at 0 in STYLEABLE_j and STYLEABLE_g6, so position 0,
     * which yields it from those arrays, yields 0x010100d0 here.
     */
    public static final int[] STYLEABLE_i = {
            0x010100d0, 0x01010199
    };
    public static final int[] STYLEABLE_j = {
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };
    /**
     * Nine ids, positions 0 to 8. The first three come from the 0x0101 group, so 0x7f040255 lands
     * at position 3, the same id found at 12 in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_k = {
            0x010100d4, 0x0101048f, 0x01010540, 0x7f040255,
            0x7f04027a, 0x7f0403d1, 0x7f0403d2, 0x7f0403d3,
            0x7f0405c5
    };
    public static final int[] STYLEABLE_u = {
            0x7f0405b8, 0x7f0405b9, 0x7f0405bd, 0x7f0405be
    };
    /**
     * Three consecutive ids, so position p holds 0x7f0403cb plus p for p from 0 to 2; position 3
     * throws.
     */
    public static final int[] STYLEABLE_v = {
            0x7f0403cb, 0x7f0403cc, 0x7f0403cd
    };
    /**
     * Empty like STYLEABLE_d but a distinct object; both have length 0 and throw on any read, so
     * the empty case needs the same length check for either.
     */
    public static final int[] STYLEABLE_z = {
    };
    public static final int[] STYLEABLE_A = {
            0x01010119, 0x7f0405a2, 0x7f040694, 0x7f040695
    };
    /**
     * 0x01010142 sits at position 0 here and at 2 in STYLEABLE_i6, where two smaller ids from the
     * same group come first.
     */
    public static final int[] STYLEABLE_B = {
            0x01010142, 0x7f040666, 0x7f040667, 0x7f040668
    };
    /**
     * All seven ids here come from the 0x0101 group, so unlike most arrays it has no 0x7f04 tail;
     * positions 0 to 6 are valid.
     */
    public static final int[] STYLEABLE_C = {
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
            0x01010170, 0x01010392, 0x01010393
    };
    /**
     * Twenty-two ids, positions 0 to 21. 0x7f0402ca, 0x7f0402d3, 0x7f04060a and 0x7f040643 fill
     * positions 12 to 15 of STYLEABLE_N6 but 16, 17, 20 and 21 here, because 0x7f04036f and
     * 0x7f0403d5 fall between them in this array.
     */
    public static final int[] STYLEABLE_D = {
            0x01010034, 0x7f040059, 0x7f04005a, 0x7f04005b,
            0x7f04005c, 0x7f04005d, 0x7f040240, 0x7f040241,
            0x7f040242, 0x7f040243, 0x7f040245, 0x7f040246,
            0x7f040247, 0x7f040248, 0x7f040259, 0x7f0402a2,
            0x7f0402ca, 0x7f0402d3, 0x7f04036f, 0x7f0403d5,
            0x7f04060a, 0x7f040643
    };
    /**
     * The largest table, 127 ids at positions 0 to 126. The highest INDEX constant below is 71, so
     * no named position reaches entries 72 to 126. Two 0x0101 ids lead, so the first 0x7f04 id,
     * 0x7f040009, is at position 2.
     */
    public static final int[] STYLEABLE_E = {
            0x01010057, 0x010100ae, 0x7f040009, 0x7f04000b,
            0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f,
            0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013,
            0x7f040014, 0x7f040015, 0x7f040016, 0x7f040018,
            0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c,
            0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020,
            0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024,
            0x7f040025, 0x7f040026, 0x7f040027, 0x7f040028,
            0x7f040029, 0x7f04002a, 0x7f040030, 0x7f04003a,
            0x7f04003b, 0x7f04003c, 0x7f04003d, 0x7f040057,
            0x7f040099, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2,
            0x7f0400b3, 0x7f0400b4, 0x7f0400bd, 0x7f0400be,
            0x7f0400f7, 0x7f040102, 0x7f040144, 0x7f040145,
            0x7f040146, 0x7f040149, 0x7f04014a, 0x7f04014b,
            0x7f04014c, 0x7f040168, 0x7f04016a, 0x7f040180,
            0x7f0401af, 0x7f040216, 0x7f04021b, 0x7f04021c,
            0x7f040236, 0x7f04023b, 0x7f04024c, 0x7f04024d,
            0x7f040251, 0x7f040252, 0x7f040254, 0x7f040302,
            0x7f040318, 0x7f0403dc, 0x7f0403dd, 0x7f0403de,
            0x7f0403df, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5,
            0x7f0403e6, 0x7f0403e7, 0x7f0403e8, 0x7f0403e9,
            0x7f0403ea, 0x7f0403eb, 0x7f0404c2, 0x7f0404c3,
            0x7f0404c4, 0x7f0404ec, 0x7f0404ee, 0x7f040510,
            0x7f040515, 0x7f040516, 0x7f040517, 0x7f04053e,
            0x7f04054f, 0x7f040551, 0x7f040552, 0x7f040595,
            0x7f040596, 0x7f0405e1, 0x7f040621, 0x7f040623,
            0x7f040624, 0x7f040625, 0x7f040627, 0x7f040628,
            0x7f040629, 0x7f04062a, 0x7f040636, 0x7f040637,
            0x7f0406af, 0x7f0406b0, 0x7f0406b2, 0x7f0406b3,
            0x7f0406e7, 0x7f040722, 0x7f040723, 0x7f040724,
            0x7f040725, 0x7f040726, 0x7f040727, 0x7f040728,
            0x7f040729, 0x7f04072a, 0x7f04072b
    };
    /**
     * Twenty-two ids, all from the 0x7f04 group, so position 0 already holds a 0x7f04 id and the
     * last valid position is 21.
     */
    public static final int[] STYLEABLE_F = {
            0x7f040061, 0x7f04006d, 0x7f04006e, 0x7f04006f,
            0x7f040070, 0x7f040071, 0x7f040073, 0x7f040074,
            0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078,
            0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f040305,
            0x7f040306, 0x7f040447, 0x7f0404a7, 0x7f0404aa,
            0x7f0406e5, 0x7f0406e6
    };
    /**
     * Nine ids; 0x7f0406bf sits at position 6 here and at 21 in STYLEABLE_Q5, another case where a
     * shared id does not share a position.
     */
    public static final int[] STYLEABLE_c0 = {
            0x01010139, 0x7f0402f0, 0x7f040322, 0x7f040459,
            0x7f040571, 0x7f040573, 0x7f0406bf, 0x7f0406c2,
            0x7f0406c7
    };
    /**
     * Seventeen ids, positions 0 to 16, with 0x7f04028c to 0x7f040292 forming an unbroken run at
     * positions 3 to 9, so within that run position p holds 0x7f040289 plus p.
     */
    public static final int[] STYLEABLE_d0 = {
            0x7f040038, 0x7f040069, 0x7f040255, 0x7f04028c,
            0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290,
            0x7f040291, 0x7f040292, 0x7f0402f4, 0x7f040453,
            0x7f04049b, 0x7f0404ba, 0x7f0404bc, 0x7f0404bd,
            0x7f040522
    };
    public static final int[] STYLEABLE_e0 = {
            0x01010140, 0x7f040196, 0x7f04033d
    };
    /**
     * Twenty-four ids. Its first five match the first five of STYLEABLE_K5, and all seven ids of
     * STYLEABLE_K2 appear here in the same order at positions 14 to 20, so a K2 position p
     * corresponds to p plus 14 here: 0x7f040413 is 0 in K2 and 14 here.
     */
    public static final int[] STYLEABLE_f0 = {
            0x0101011f, 0x01010120, 0x01010440, 0x7f040069,
            0x7f040085, 0x7f040086, 0x7f040087, 0x7f040088,
            0x7f040089, 0x7f04008b, 0x7f04008c, 0x7f04008d,
            0x7f04008e, 0x7f0402e4, 0x7f040413, 0x7f040414,
            0x7f040415, 0x7f0404ba, 0x7f0404bc, 0x7f0404bd,
            0x7f0404c0, 0x7f040562, 0x7f04056a, 0x7f04056f
    };
    public static final int[] STYLEABLE_D0 = {
            0x7f040044
    };
    public static final int[] STYLEABLE_E0 = {
            0x7f04050f, 0x7f04056d
    };
    /**
     * Thirteen ids; 0x7f0401a9 is at position 10 here but 3 in STYLEABLE_J5, because eight smaller
     * ids precede 0x7f0401a6 here while J5 starts with it.
     */
    public static final int[] STYLEABLE_F0 = {
            0x0101013f, 0x01010140, 0x7f0400db, 0x7f0400dd,
            0x7f0400de, 0x7f0400e0, 0x7f0400e1, 0x7f0400e3,
            0x7f0401a6, 0x7f0401a7, 0x7f0401a9, 0x7f0401aa,
            0x7f0401ac
    };
    public static final int[] STYLEABLE_H0 = {
            0x01010108, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6
    };
    /**
     * Forty-two ids, positions 0 to 41: seven 0x0101 ids at 0 to 6, then thirty-five 0x7f04 ids
     * starting with 0x7f0400fa at position 7.
     */
    public static final int[] STYLEABLE_I0 = {
            0x01010034, 0x01010095, 0x01010098, 0x010100ab,
            0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400fa,
            0x7f0400fb, 0x7f0400ff, 0x7f040100, 0x7f040105,
            0x7f040106, 0x7f040107, 0x7f040109, 0x7f04010a,
            0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010e,
            0x7f04010f, 0x7f040114, 0x7f040115, 0x7f040116,
            0x7f040118, 0x7f040130, 0x7f040131, 0x7f040132,
            0x7f040133, 0x7f040134, 0x7f040135, 0x7f040136,
            0x7f040267, 0x7f0402f1, 0x7f040309, 0x7f04030e,
            0x7f04052a, 0x7f040562, 0x7f04056a, 0x7f040578,
            0x7f040638, 0x7f040649
    };
    /**
     * Seven ids. The last, 0x7f04058c, also ends STYLEABLE_D3 but at position 3 there, and
     * 0x7f040556 is 4 here and 2 there.
     */
    public static final int[] STYLEABLE_x1 = {
            0x7f0400f9, 0x7f040110, 0x7f040111, 0x7f040112,
            0x7f040556, 0x7f04058a, 0x7f04058c
    };
    public static final int[] STYLEABLE_F1 = {
            0x7f040323, 0x7f040325, 0x7f040326
    };
    public static final int[] STYLEABLE_G1 = {
            0x7f04012b, 0x7f04012e
    };
    /**
     * 0x7f040433 is position 1 here and the only entry, at 0, of STYLEABLE_o5.
     */
    public static final int[] STYLEABLE_J1 = {
            0x7f04012c, 0x7f040433, 0x7f040557
    };
    /**
     * Twenty-four ids, positions 0 to 23, all from the 0x7f04 group; 0x7f04027c to 0x7f040283 form
     * an unbroken run at positions 4 to 11.
     */
    public static final int[] STYLEABLE_N1 = {
            0x7f04013b, 0x7f04013c, 0x7f04013d, 0x7f0401ad,
            0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f,
            0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283,
            0x7f04028b, 0x7f0402dc, 0x7f04044c, 0x7f040533,
            0x7f040535, 0x7f0405c6, 0x7f040697, 0x7f040699,
            0x7f04069a, 0x7f0406a3, 0x7f0406a6, 0x7f0406ae
    };
    public static final int[] STYLEABLE_O1 = {
            0x7f04037c, 0x7f04037d
    };
    /**
     * 0x010101a5 opens this array and STYLEABLE_I2 but is position 2 in STYLEABLE_f5, behind two
     * smaller 0x0101 ids.
     */
    public static final int[] STYLEABLE_P1 = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040046,
            0x7f040360
    };
    /**
     * Its first two ids, 0x01010107 and 0x7f0400b5, also open STYLEABLE_n4 at the same positions 0
     * and 1; from position 2 on, the two arrays hold different ids.
     */
    public static final int[] STYLEABLE_Q1 = {
            0x01010107, 0x7f0400b5, 0x7f0400bf, 0x7f0400c0
    };
    /**
     * 124 ids at positions 0 to 123, the second largest table. It holds both 0x7f040390 and
     * 0x7f0403a7, which STYLEABLE_U1 leaves out of an otherwise shared run, so positions in that
     * run cannot be copied between the two.
     */
    public static final int[] STYLEABLE_R1 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x0101031f, 0x01010320, 0x01010321,
            0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5,
            0x010103b6, 0x010103fa, 0x01010440, 0x7f04004a,
            0x7f04004d, 0x7f040080, 0x7f040081, 0x7f040082,
            0x7f0400f2, 0x7f04019b, 0x7f04019c, 0x7f04023f,
            0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
            0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1,
            0x7f0402c2, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6,
            0x7f0402c7, 0x7f0402c8, 0x7f0402e7, 0x7f04037e,
            0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040382,
            0x7f040383, 0x7f040384, 0x7f040385, 0x7f040386,
            0x7f040387, 0x7f040388, 0x7f040389, 0x7f04038a,
            0x7f04038b, 0x7f04038c, 0x7f04038d, 0x7f04038e,
            0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040392,
            0x7f040393, 0x7f040394, 0x7f040395, 0x7f040396,
            0x7f040397, 0x7f040398, 0x7f040399, 0x7f04039a,
            0x7f04039b, 0x7f04039c, 0x7f04039d, 0x7f04039e,
            0x7f04039f, 0x7f0403a0, 0x7f0403a1, 0x7f0403a2,
            0x7f0403a3, 0x7f0403a4, 0x7f0403a5, 0x7f0403a6,
            0x7f0403a7, 0x7f0403a8, 0x7f0403a9, 0x7f0403aa,
            0x7f0403ab, 0x7f0403ae, 0x7f0403af, 0x7f0403b3,
            0x7f0403b4, 0x7f0403b5, 0x7f0403b6, 0x7f0403b7,
            0x7f0403b8, 0x7f0403b9, 0x7f0403be, 0x7f0403d0,
            0x7f04048d, 0x7f04048e, 0x7f0404cb, 0x7f0404d6,
            0x7f0404e5, 0x7f04050a, 0x7f04050b, 0x7f04050c,
            0x7f0406ca, 0x7f0406cc, 0x7f0406ce, 0x7f0406ec
    };
    /**
     * 115 ids at positions 0 to 114. Twenty-five 0x0101 ids lead, so the first 0x7f04 id,
     * 0x7f040080, is at position 25.
     */
    public static final int[] STYLEABLE_S1 = {
            0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7,
            0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8,
            0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
            0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
            0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
            0x0101053c, 0x7f040080, 0x7f040081, 0x7f040082,
            0x7f0400f2, 0x7f040122, 0x7f040123, 0x7f040124,
            0x7f040125, 0x7f040126, 0x7f040198, 0x7f04019b,
            0x7f04019c, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8,
            0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
            0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0,
            0x7f0402c1, 0x7f0402c2, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402e7,
            0x7f040373, 0x7f04037e, 0x7f04037f, 0x7f040380,
            0x7f040381, 0x7f040382, 0x7f040383, 0x7f040384,
            0x7f040385, 0x7f040386, 0x7f040387, 0x7f040388,
            0x7f040389, 0x7f04038a, 0x7f04038b, 0x7f04038c,
            0x7f04038d, 0x7f04038e, 0x7f04038f, 0x7f040390,
            0x7f040391, 0x7f040392, 0x7f040393, 0x7f040394,
            0x7f040395, 0x7f040396, 0x7f040397, 0x7f040398,
            0x7f040399, 0x7f04039a, 0x7f04039b, 0x7f04039c,
            0x7f04039d, 0x7f04039e, 0x7f04039f, 0x7f0403a0,
            0x7f0403a1, 0x7f0403a2, 0x7f0403a3, 0x7f0403a4,
            0x7f0403a5, 0x7f0403a6, 0x7f0403a7, 0x7f0403a8,
            0x7f0403a9, 0x7f0403aa, 0x7f0403ab, 0x7f0403ae,
            0x7f0403af, 0x7f0403b3, 0x7f0403b4, 0x7f0403b5,
            0x7f0403b6, 0x7f0403b7, 0x7f0403b8, 0x7f0403b9,
            0x7f0403be, 0x7f0403c8, 0x7f0403d0
    };
    public static final int[] STYLEABLE_T1 = {
            0x7f04019e, 0x7f0404df
    };
    /**
     * 122 ids, positions 0 to 121. Between 0x7f04038f and 0x7f040391 it lacks 0x7f040390, and
     * between 0x7f0403a6 and 0x7f0403a8 it lacks 0x7f0403a7, both present in STYLEABLE_R1.
     */
    public static final int[] STYLEABLE_U1 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
            0x01010440, 0x7f04004a, 0x7f04004d, 0x7f040080,
            0x7f040081, 0x7f040082, 0x7f0400f2, 0x7f040197,
            0x7f04019b, 0x7f04019c, 0x7f040213, 0x7f04023f,
            0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
            0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1,
            0x7f0402c2, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6,
            0x7f0402c7, 0x7f0402c8, 0x7f0402e7, 0x7f04037e,
            0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040382,
            0x7f040383, 0x7f040384, 0x7f040385, 0x7f040386,
            0x7f040387, 0x7f040388, 0x7f040389, 0x7f04038a,
            0x7f04038b, 0x7f04038c, 0x7f04038d, 0x7f04038e,
            0x7f04038f, 0x7f040391, 0x7f040392, 0x7f040393,
            0x7f040394, 0x7f040395, 0x7f040396, 0x7f040397,
            0x7f040398, 0x7f040399, 0x7f04039a, 0x7f04039b,
            0x7f04039c, 0x7f04039d, 0x7f04039e, 0x7f04039f,
            0x7f0403a0, 0x7f0403a1, 0x7f0403a2, 0x7f0403a3,
            0x7f0403a4, 0x7f0403a5, 0x7f0403a6, 0x7f0403a8,
            0x7f0403a9, 0x7f0403aa, 0x7f0403ab, 0x7f0403ae,
            0x7f0403af, 0x7f0403b3, 0x7f0403b4, 0x7f0403b5,
            0x7f0403b6, 0x7f0403b7, 0x7f0403b8, 0x7f0403b9,
            0x7f0403be, 0x7f0403d0, 0x7f04048d, 0x7f04048e,
            0x7f0404cb, 0x7f0404d6, 0x7f0404e5, 0x7f04050c,
            0x7f0406cc, 0x7f0406ce
    };
    public static final int[] STYLEABLE_V1 = {
            0x7f04035f, 0x7f0405c4
    };
    public static final int[] STYLEABLE_W1 = {
            0x010100b3, 0x7f040377, 0x7f040378, 0x7f04037b,
            0x7f0403ad, 0x7f0403ba, 0x7f0403bc
    };
    /**
     * Eleven ids. 0x7f0401f5 to 0x7f0401fe run in order except that 0x7f0401fb is absent, so
     * 0x7f0401fc sits at position 7 rather than 8.
     */
    public static final int[] STYLEABLE_X1 = {
            0x7f040055, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7,
            0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0401fc,
            0x7f0401fd, 0x7f0401fe, 0x7f040455
    };
    public static final int[] STYLEABLE_Y1 = {
            0x7f040053, 0x7f040054, 0x7f04007d, 0x7f040143,
            0x7f040244, 0x7f0402e2, 0x7f040594, 0x7f040655
    };
    /**
     * A single id, 0x7f040255, at position 0; the same id is at 1 in STYLEABLE_a2 and at 12 in
     * STYLEABLE_a.
     */
    public static final int[] STYLEABLE_Z1 = {
            0x7f040255
    };
    public static final int[] STYLEABLE_a2 = {
            0x7f04013a, 0x7f040255, 0x7f040284, 0x7f040285,
            0x7f0402f1, 0x7f040578, 0x7f040581
    };
    /**
     * Two ids; STYLEABLE_u2 holds only the first of them, so position 1 is valid here but throws
     * there.
     */
    public static final int[] STYLEABLE_b2 = {
            0x7f040083, 0x7f040084
    };
    public static final int[] STYLEABLE_e2 = {
            0x0101000e, 0x7f040069, 0x7f04006a, 0x7f040096,
            0x7f040255, 0x7f040267, 0x7f040293, 0x7f040294,
            0x7f0402f1, 0x7f040307, 0x7f04044a, 0x7f0404ff,
            0x7f04052a, 0x7f040562, 0x7f04056a, 0x7f040578,
            0x7f0406dc
    };
    public static final int[] STYLEABLE_u2 = {
            0x7f040083
    };
    public static final int[] STYLEABLE_w2 = {
            0x7f04034e, 0x7f0403d7
    };
    /**
     * Seven consecutive ids, so position p holds 0x7f0402cb plus p for p from 0 to 6.
     */
    public static final int[] STYLEABLE_z2 = {
            0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
            0x7f0402cf, 0x7f0402d0, 0x7f0402d1
    };
    public static final int[] STYLEABLE_A2 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f0402c9, 0x7f0402d2, 0x7f0402d3,
            0x7f0402d4, 0x7f0406d3
    };
    public static final int[] STYLEABLE_B2 = {
            0x01010109, 0x01010200, 0x7f0402de
    };
    /**
     * Three ids; STYLEABLE_G2 is this array without its middle entry, so 0x010100d1 is position 2
     * here but 1 there.
     */
    public static final int[] STYLEABLE_F2 = {
            0x01010003, 0x010100d0, 0x010100d1
    };
    public static final int[] STYLEABLE_G2 = {
            0x01010003, 0x010100d1
    };
    public static final int[] STYLEABLE_H2 = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] STYLEABLE_I2 = {
            0x010101a5, 0x01010514
    };
    public static final int[] STYLEABLE_J2 = {
            0x7f040048, 0x7f040090, 0x7f0400ae, 0x7f0401ae,
            0x7f0401f1, 0x7f040319, 0x7f04031a, 0x7f04031b,
            0x7f04031c, 0x7f0404b8, 0x7f04052d, 0x7f04052e,
            0x7f040530, 0x7f040702
    };
    /**
     * Seven ids at 0 to 6, repeated in the same order at positions 14 to 20 of STYLEABLE_f0, so a
     * position here maps to itself plus 14 there.
     */
    public static final int[] STYLEABLE_K2 = {
            0x7f040413, 0x7f040414, 0x7f040415, 0x7f0404ba,
            0x7f0404bc, 0x7f0404bd, 0x7f0404c0
    };
    /**
     * Nineteen ids: twelve 0x0101 ids at 0 to 11, then seven 0x7f04 ids at 12 to 18, ending with
     * 0x7f0406ce.
     */
    public static final int[] STYLEABLE_L2 = {
            0x0101031f, 0x01010320, 0x01010321, 0x01010322,
            0x01010323, 0x01010324, 0x01010325, 0x01010326,
            0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f0401f4, 0x7f0402e0, 0x7f04048d, 0x7f04048f,
            0x7f0406ca, 0x7f0406cc, 0x7f0406ce
    };
    /**
     * Twenty-one ids. The first sixteen match STYLEABLE_O2 position for position, but the tails
     * are offset by one slot: 0x7f040704 is at 16 here and 17 there, and 0x7f040708 appears only
     * here.
     */
    public static final int[] STYLEABLE_M2 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f0401f4, 0x7f0402e0,
            0x7f04048d, 0x7f04048f, 0x7f0406cc, 0x7f0406ce,
            0x7f040704, 0x7f040705, 0x7f040706, 0x7f040707,
            0x7f040708
    };
    public static final int[] STYLEABLE_N2 = {
            0x7f0401f4, 0x7f04023f, 0x7f0402e0, 0x7f04035d,
            0x7f04048f, 0x7f0404cb, 0x7f0404ce, 0x7f0404cf,
            0x7f0404d0, 0x7f0404d1, 0x7f04058d, 0x7f0406cc
    };
    /**
     * Same first sixteen ids as STYLEABLE_M2; its tail starts one id lower at 0x7f040703, so
     * 0x7f040707 is at 20 here and 19 in M2.
     */
    public static final int[] STYLEABLE_O2 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f0401f4, 0x7f0402e0,
            0x7f04048d, 0x7f04048f, 0x7f0406cc, 0x7f0406ce,
            0x7f040703, 0x7f040704, 0x7f040705, 0x7f040706,
            0x7f040707
    };
    public static final int[] STYLEABLE_P2 = {
            0x7f0402e0, 0x7f04048f, 0x7f040490, 0x7f040491,
            0x7f0404ab, 0x7f0404ad, 0x7f0404ae, 0x7f0406d0,
            0x7f0406d1, 0x7f0406d2, 0x7f0406e9, 0x7f0406ea,
            0x7f0406eb
    };
    /**
     * Seventy-six ids, positions 0 to 75. In its long run from 0x7f04037e it skips 0x7f0403a0,
     * which STYLEABLE_R1 and STYLEABLE_S1 include, so shared ids after that point sit at different
     * positions than in those arrays.
     */
    public static final int[] STYLEABLE_Q2 = {
            0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
            0x010103b6, 0x7f040080, 0x7f040081, 0x7f040082,
            0x7f0400f2, 0x7f04019b, 0x7f04019c, 0x7f0402e7,
            0x7f04037e, 0x7f04037f, 0x7f040380, 0x7f040381,
            0x7f040382, 0x7f040383, 0x7f040384, 0x7f040385,
            0x7f040386, 0x7f040387, 0x7f040388, 0x7f040389,
            0x7f04038a, 0x7f04038b, 0x7f04038c, 0x7f04038d,
            0x7f04038e, 0x7f04038f, 0x7f040390, 0x7f040391,
            0x7f040392, 0x7f040393, 0x7f040394, 0x7f040395,
            0x7f040396, 0x7f040397, 0x7f040398, 0x7f040399,
            0x7f04039a, 0x7f04039b, 0x7f04039c, 0x7f04039d,
            0x7f04039e, 0x7f04039f, 0x7f0403a1, 0x7f0403a2,
            0x7f0403a3, 0x7f0403a4, 0x7f0403a5, 0x7f0403a6,
            0x7f0403a7, 0x7f0403a8, 0x7f0403a9, 0x7f0403aa,
            0x7f0403ab, 0x7f0403ae, 0x7f0403af, 0x7f0403b3,
            0x7f0403b4, 0x7f0403b5, 0x7f0403b6, 0x7f0403b7,
            0x7f0403b8, 0x7f0403b9, 0x7f0403be, 0x7f0403d0,
            0x7f040448, 0x7f04044e, 0x7f040458, 0x7f04045c
    };
    public static final int[] STYLEABLE_R2 = {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f040231, 0x7f040239, 0x7f040451,
            0x7f040577
    };
    public static final int[] STYLEABLE_S2 = {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] STYLEABLE_T2 = {
            0x7f040320, 0x7f040324
    };
    public static final int[] STYLEABLE_U2 = {
            0x010102ac, 0x010102ad
    };
    /**
     * Four consecutive ids, so each position p from 0 to 3 holds 0x7f040062 plus p.
     */
    public static final int[] STYLEABLE_V2 = {
            0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065
    };
    /**
     * Six consecutive ids, so each position p from 0 to 5 holds 0x7f040417 plus p.
     */
    public static final int[] STYLEABLE_a3 = {
            0x7f040417, 0x7f040418, 0x7f040419, 0x7f04041a,
            0x7f04041b, 0x7f04041c
    };
    public static final int[] STYLEABLE_b3 = {
            0x01010220, 0x0101048c, 0x7f040585, 0x7f040586,
            0x7f040587, 0x7f040588
    };
    /**
     * Twenty-two ids. 0x7f040562 and 0x7f04056a sit at 17 and 18 here; the same adjacent pair
     * makes up STYLEABLE_D4 at 0 and 1 and fills positions 21 and 22 of STYLEABLE_f0.
     */
    public static final int[] STYLEABLE_i3 = {
            0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
            0x010101ba, 0x010101e5, 0x7f040069, 0x7f04006a,
            0x7f0401b8, 0x7f040255, 0x7f040308, 0x7f04030a,
            0x7f04030b, 0x7f04030c, 0x7f04030f, 0x7f040310,
            0x7f04052a, 0x7f040562, 0x7f04056a, 0x7f0405c7,
            0x7f0405c8, 0x7f0406ad
    };
    public static final int[] STYLEABLE_D3 = {
            0x0101000e, 0x7f0400f8, 0x7f040556, 0x7f04058c
    };
    public static final int[] STYLEABLE_I3 = {
            0x0101020d, 0x7f040202, 0x7f040203, 0x7f040204,
            0x7f040205, 0x7f0404a2, 0x7f040514, 0x7f040730,
            0x7f040731, 0x7f040732
    };
    /**
     * Its first four ids, 0x010101b7 to 0x010101ba, are positions 1 to 4 of STYLEABLE_i3, which
     * has 0x010100d4 in front, so each shared id sits one position lower here.
     */
    public static final int[] STYLEABLE_R3 = {
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x7f04033b, 0x7f040347, 0x7f040348, 0x7f04034f,
            0x7f040350, 0x7f040354
    };
    public static final int[] STYLEABLE_c4 = {
            0x010101e5, 0x7f0400df, 0x7f0400fa, 0x7f0400fc,
            0x7f0400fd, 0x7f0400fe, 0x7f0400ff, 0x7f04052a,
            0x7f040562, 0x7f04056a, 0x7f0405ba, 0x7f0405c7,
            0x7f0405c8
    };
    /**
     * Eleven ids; 0x7f0406de is at the last position, 10, while STYLEABLE_A4 holds it at 1 and
     * STYLEABLE_j6 at 0.
     */
    public static final int[] STYLEABLE_n4 = {
            0x01010107, 0x7f0400b5, 0x7f0400b7, 0x7f0400b9,
            0x7f0400ba, 0x7f0400bf, 0x7f0400f0, 0x7f040101,
            0x7f04026b, 0x7f040274, 0x7f0406de
    };
    public static final int[] STYLEABLE_y4 = {
            0x7f0405bb, 0x7f0405bc
    };
    public static final int[] STYLEABLE_z4 = {
            0x7f040232, 0x7f040237, 0x7f040238, 0x7f04023a,
            0x7f040370
    };
    /**
     * Both ids also appear in STYLEABLE_n4, at positions 5 and 10 there.
     */
    public static final int[] STYLEABLE_A4 = {
            0x7f0400bf, 0x7f0406de
    };
    public static final int[] STYLEABLE_D4 = {
            0x7f040562, 0x7f04056a
    };
    public static final int[] STYLEABLE_G4 = {
            0x7f04065a, 0x7f04065b, 0x7f04065c, 0x7f0406c3,
            0x7f0406c4, 0x7f0406c5
    };
    /**
     * STYLEABLE_L4 differs only in its first id, so positions 1 and 2 read the same values,
     * 0x0101057f and 0x7f0403d5, from either array.
     */
    public static final int[] STYLEABLE_H4 = {
            0x010104b6, 0x0101057f, 0x7f0403d5
    };
    public static final int[] STYLEABLE_L4 = {
            0x01010034, 0x0101057f, 0x7f0403d5
    };
    public static final int[] STYLEABLE_P4 = {
            0x7f04012d, 0x7f04035e
    };
    public static final int[] STYLEABLE_Q4 = {
            0x7f0403f8, 0x7f0403fa, 0x7f04049b, 0x7f0405d0,
            0x7f040698
    };
    public static final int[] STYLEABLE_W4 = {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    /**
     * Twenty-three ids: thirteen 0x0101 ids at 0 to 12, then ten 0x7f04 ids at 13 to 22.
     */
    public static final int[] STYLEABLE_X4 = {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
            0x0101026f, 0x7f040017, 0x7f04002b, 0x7f04002d,
            0x7f040047, 0x7f04019f, 0x7f04030f, 0x7f040310,
            0x7f0404a9, 0x7f040572, 0x7f0406b5
    };
    public static final int[] STYLEABLE_Y4 = {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f0404fe,
            0x7f0405c9
    };
    /**
     * Six consecutive ids, so position p holds 0x7f04045e plus p for p from 0 to 5.
     */
    public static final int[] STYLEABLE_Z4 = {
            0x7f04045e, 0x7f04045f, 0x7f040460, 0x7f040461,
            0x7f040462, 0x7f040463
    };
    public static final int[] STYLEABLE_a5 = {
            0x7f04004a, 0x7f04004d, 0x7f04023f, 0x7f04048c,
            0x7f04048e, 0x7f0404cb, 0x7f04050a, 0x7f04050b,
            0x7f04050c, 0x7f0406cc
    };
    public static final int[] STYLEABLE_b5 = {
            0x7f0404ac, 0x7f0404af
    };
    public static final int[] STYLEABLE_c5 = {
            0x7f040050, 0x7f0401f2, 0x7f040373, 0x7f040465,
            0x7f04048d, 0x7f040579
    };
    public static final int[] STYLEABLE_d5 = {
            0x7f040206, 0x7f040374
    };
    public static final int[] STYLEABLE_e5 = {
            0x7f040606, 0x7f040607, 0x7f040608
    };
    public static final int[] STYLEABLE_f5 = {
            0x01010155, 0x01010159, 0x010101a5, 0x7f040412,
            0x7f040562
    };
    public static final int[] STYLEABLE_g5 = {
            0x7f040069, 0x7f040255, 0x7f040339, 0x7f04033a,
            0x7f04033f, 0x7f040340, 0x7f040344, 0x7f040345,
            0x7f040346, 0x7f040352, 0x7f040353, 0x7f040354,
            0x7f04036d, 0x7f040452
    };
    public static final int[] STYLEABLE_h5 = {
            0x7f0402ea, 0x7f040342, 0x7f040454, 0x7f0404ba,
            0x7f0404c0
    };
    /**
     * Thirty-five ids, positions 0 to 34. Like STYLEABLE_b it opens with 0x010100b3, and
     * 0x7f040255 falls at position 8 after four 0x0101 ids and four smaller 0x7f04 ids.
     */
    public static final int[] STYLEABLE_i5 = {
            0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f,
            0x7f04009b, 0x7f040237, 0x7f040238, 0x7f04024a,
            0x7f040255, 0x7f0402ea, 0x7f04033a, 0x7f04033c,
            0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040341,
            0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349,
            0x7f04034a, 0x7f04034b, 0x7f04034c, 0x7f04034d,
            0x7f040351, 0x7f040354, 0x7f040355, 0x7f040452,
            0x7f040562, 0x7f04056a, 0x7f0405ca, 0x7f0405cb,
            0x7f0405cc, 0x7f0405cd, 0x7f0406b6
    };
    public static final int[] STYLEABLE_j5 = {
            0x7f040129, 0x7f040604
    };
    /**
     * Nineteen ids; 0x7f04059d to 0x7f0405a1 fill positions 11 to 15 in an unbroken run.
     */
    public static final int[] STYLEABLE_k5 = {
            0x7f040056, 0x7f04023c, 0x7f04023d, 0x7f04023e,
            0x7f0403d4, 0x7f040444, 0x7f04044d, 0x7f040492,
            0x7f0404a0, 0x7f0404b1, 0x7f04052c, 0x7f04059d,
            0x7f04059e, 0x7f04059f, 0x7f0405a0, 0x7f0405a1,
            0x7f0406ba, 0x7f0406bb, 0x7f0406bc
    };
    public static final int[] STYLEABLE_l5 = {
            0x01010176, 0x010102c9, 0x7f0404b7
    };
    public static final int[] STYLEABLE_m5 = {
            0x7f0405b7
    };
    public static final int[] STYLEABLE_n5 = {
            0x010100dc, 0x0101031f, 0x7f0403a0, 0x7f04048d,
            0x7f0406ec
    };
    public static final int[] STYLEABLE_o5 = {
            0x7f040433
    };
    public static final int[] STYLEABLE_q5 = {
            0x7f04045a, 0x7f0406e3
    };
    public static final int[] STYLEABLE_r5 = {
            0x7f0404b9, 0x7f0404bf
    };
    public static final int[] STYLEABLE_s5 = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f040298,
            0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
            0x7f040375, 0x7f040526, 0x7f040593, 0x7f0405a3
    };
    public static final int[] STYLEABLE_t5 = {
            0x7f04032c
    };
    public static final int[] STYLEABLE_u5 = {
            0x7f04008a
    };
    public static final int[] STYLEABLE_w5 = {
            0x01010034, 0x0101014f, 0x01010150, 0x7f040207,
            0x7f04020a, 0x7f040255, 0x7f0402dd, 0x7f0402f2,
            0x7f04049b, 0x7f0405c7, 0x7f0405c8, 0x7f040696
    };
    /**
     * Twenty-seven ids: seven 0x0101 ids at 0 to 6, so the first 0x7f04 id, 0x7f04004b, is at
     * position 7 and the last, 0x7f0406ed, at 26.
     */
    public static final int[] STYLEABLE_x5 = {
            0x01010034, 0x010100da, 0x0101011f, 0x0101014f,
            0x01010150, 0x01010220, 0x01010264, 0x7f04004b,
            0x7f04004c, 0x7f040058, 0x7f040130, 0x7f040195,
            0x7f040209, 0x7f0402e5, 0x7f0402ea, 0x7f0402f2,
            0x7f040313, 0x7f040372, 0x7f04050d, 0x7f04050e,
            0x7f04053b, 0x7f04053c, 0x7f04053d, 0x7f0405ce,
            0x7f0405d7, 0x7f0406dd, 0x7f0406ed
    };
    public static final int[] STYLEABLE_y5 = {
            0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401b6,
            0x7f0401b7, 0x7f0401b9, 0x7f0401ba, 0x7f0401bb,
            0x7f0401bc, 0x7f0401bd
    };
    public static final int[] STYLEABLE_J5 = {
            0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9,
            0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f040562,
            0x7f04056a, 0x7f0405c7, 0x7f0405c8
    };
    public static final int[] STYLEABLE_K5 = {
            0x0101011f, 0x01010120, 0x01010440, 0x7f040069,
            0x7f040085, 0x7f0401b2, 0x7f040562, 0x7f04056a
    };
    /**
     * Twenty-five ids, positions 0 to 24. Five 0x0101 ids lead, so the first 0x7f04 id,
     * 0x7f0402e8, is at position 5.
     */
    public static final int[] STYLEABLE_Q5 = {
            0x0101000e, 0x01010024, 0x01010146, 0x010102de,
            0x010102df, 0x7f0402e8, 0x7f0402e9, 0x7f040362,
            0x7f040365, 0x7f04045b, 0x7f040658, 0x7f040659,
            0x7f04065d, 0x7f04065e, 0x7f04065f, 0x7f040663,
            0x7f040664, 0x7f040665, 0x7f040669, 0x7f04066a,
            0x7f04066b, 0x7f0406bf, 0x7f0406c0, 0x7f0406c1,
            0x7f0406c6
    };
    public static final int[] STYLEABLE_R5 = {
            0x7f04058f, 0x7f040590, 0x7f040591
    };
    public static final int[] STYLEABLE_S5 = {
            0x0101011f, 0x7f04002c, 0x7f04004e, 0x7f040066,
            0x7f040069, 0x7f04006a, 0x7f040255, 0x7f040445,
            0x7f040562, 0x7f04056a
    };
    public static final int[] STYLEABLE_d6 = {
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
            0x7f0404ed
    };
    public static final int[] STYLEABLE_e6 = {
            0x010100d0, 0x7f04019d
    };
    /**
     * Same six ids in the same order as STYLEABLE_h, but the two share no storage, so an edit to
     * one list leaves the other as it was.
     */
    public static final int[] STYLEABLE_f6 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    public static final int[] STYLEABLE_g6 = {
            0x01010199
    };
    public static final int[] STYLEABLE_h6 = {
            0x7f04020b
    };
    public static final int[] STYLEABLE_i6 = {
            0x01010124, 0x01010125, 0x01010142, 0x7f04057b,
            0x7f04059c, 0x7f0405dd, 0x7f0405de, 0x7f0405e2,
            0x7f040660, 0x7f040661, 0x7f040662, 0x7f0406be,
            0x7f0406c8, 0x7f0406c9
    };
    public static final int[] STYLEABLE_j6 = {
            0x7f0406de
    };
    public static final int[] STYLEABLE_k6 = {
            0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * Twenty-seven ids from 0x7f0405e5 upward with 0x7f0405fb and 0x7f0405fe absent, so position p
     * equals the id minus 0x7f0405e5 only up to p = 21 (0x7f0405fa); 0x7f0405fc is at 22, and
     * 0x7f040601, whose offset is 28, is at 26.
     */
    public static final int[] STYLEABLE_l6 = {
            0x7f0405e5, 0x7f0405e6, 0x7f0405e7, 0x7f0405e8,
            0x7f0405e9, 0x7f0405ea, 0x7f0405eb, 0x7f0405ec,
            0x7f0405ed, 0x7f0405ee, 0x7f0405ef, 0x7f0405f0,
            0x7f0405f1, 0x7f0405f2, 0x7f0405f3, 0x7f0405f4,
            0x7f0405f5, 0x7f0405f6, 0x7f0405f7, 0x7f0405f8,
            0x7f0405f9, 0x7f0405fa, 0x7f0405fc, 0x7f0405fd,
            0x7f0405ff, 0x7f040600, 0x7f040601
    };
    /**
     * Sixteen ids: twelve 0x0101 ids at 0 to 11, then at 12 to 15 the four 0x7f04 ids that
     * STYLEABLE_D holds at 16, 17, 20 and 21.
     */
    public static final int[] STYLEABLE_N6 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103ac, 0x01010585,
            0x7f0402ca, 0x7f0402d3, 0x7f04060a, 0x7f040643
    };
    public static final int[] STYLEABLE_b7 = {
            0x7f04063e
    };
    /**
     * Seventy-two ids: seven 0x0101 ids at 0 to 6, then sixty-five 0x7f04 ids, the first being
     * 0x7f0400a3 at position 7.
     */
    public static final int[] STYLEABLE_d7 = {
            0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f,
            0x01010150, 0x01010157, 0x0101015a, 0x7f0400a3,
            0x7f0400a4, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7,
            0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab,
            0x7f0400ac, 0x7f0400ad, 0x7f0401ca, 0x7f0401cb,
            0x7f0401cc, 0x7f0401cd, 0x7f0401cf, 0x7f0401d0,
            0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260,
            0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264,
            0x7f04026c, 0x7f04026e, 0x7f04026f, 0x7f040270,
            0x7f040271, 0x7f040272, 0x7f040276, 0x7f040277,
            0x7f04027b, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee,
            0x7f0402ef, 0x7f0402fd, 0x7f0402ff, 0x7f040300,
            0x7f040301, 0x7f0404c6, 0x7f0404c7, 0x7f0404c8,
            0x7f0404c9, 0x7f0404ca, 0x7f0404d8, 0x7f0404d9,
            0x7f0404da, 0x7f0404fb, 0x7f0404fc, 0x7f0404fd,
            0x7f040562, 0x7f04056a, 0x7f0405af, 0x7f0405b0,
            0x7f0405b1, 0x7f0405b2, 0x7f0405b3, 0x7f0405b4,
            0x7f0405b5, 0x7f0405d4, 0x7f0405d5, 0x7f0405d6
    };
    public static final int[] STYLEABLE_w8 = {
            0x01010034, 0x7f040265, 0x7f040266
    };
    /**
     * Thirty ids. 0x7f0401a0 to 0x7f0401a5 sit at positions 5 to 10 here but 3 to 8 in
     * STYLEABLE_a, since two 0x0101 ids and three smaller 0x7f04 ids precede them here.
     */
    public static final int[] STYLEABLE_A8 = {
            0x010100af, 0x01010140, 0x7f0400b6, 0x7f040138,
            0x7f040139, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2,
            0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0403f7,
            0x7f0403f9, 0x7f040446, 0x7f040452, 0x7f040499,
            0x7f04049a, 0x7f0404ed, 0x7f0405cf, 0x7f0405d1,
            0x7f0405d2, 0x7f040697, 0x7f04069b, 0x7f04069c,
            0x7f04069d, 0x7f04069e, 0x7f04069f, 0x7f0406a0,
            0x7f0406a4, 0x7f0406a5
    };
    public static final int[] STYLEABLE_B8 = {
            0x01010034, 0x01010098, 0x010100d5, 0x010100f6,
            0x0101013f, 0x01010140, 0x0101014f, 0x7f040069
    };
    /**
     * Twelve ids: eleven 0x0101 ids at 0 to 10 and one 0x7f04 id, 0x7f0406ca, at 11.
     */
    public static final int[] STYLEABLE_C8 = {
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103fa, 0x01010440, 0x7f0406ca
    };
    public static final int[] STYLEABLE_D8 = {
            0x010100d0, 0x7f04005e, 0x7f040199, 0x7f04019a,
            0x7f04024f, 0x7f040374, 0x7f04048a, 0x7f0404cb,
            0x7f0405a4, 0x7f0406cb, 0x7f0406cd
    };
    public static final int[] STYLEABLE_E8 = {
            0x7f04019d, 0x7f04051e, 0x7f04051f, 0x7f040520,
            0x7f040521
    };
    public static final int[] STYLEABLE_F8 = {
            0x01010000, 0x010100da, 0x7f0404bb, 0x7f0404be,
            0x7f040653
    };
    public static final int[] STYLEABLE_G8 = {
            0x010100d4, 0x7f040069, 0x7f04006a
    };
    /**
     * A single id at position 0, the same value that opens STYLEABLE_R1, STYLEABLE_S1,
     * STYLEABLE_U1 and STYLEABLE_Q2.
     */
    public static final int[] STYLEABLE_H8 = {
            0x010100c4
    };
    /**
     * Three 0x0101 ids at 0 to 2. 0x010100d0 at position 0 also leads STYLEABLE_e6 and
     * STYLEABLE_i, and 0x010100f2 is position 0 of STYLEABLE_g but 1 of STYLEABLE_k6.
     */
    public static final int[] STYLEABLE_I8 = {
            0x010100d0, 0x010100f2, 0x010100f3
    };

    /**
     * From here on each value is a compile-time constant, so the compiler copies it into every
     * class that reads it: changing one means recompiling those classes, and reading one does not
     * trigger initialization of this class, unlike reading a STYLEABLE array. 20 is in range only
     * for arrays of at least 21 entries; used on STYLEABLE_a it would select 0x7f0403f7.
     */
    public static final int INDEX_A0 = 20;
    public static final int INDEX_A1 = 2;
    public static final int INDEX_A3 = 19;
    public static final int INDEX_A5 = 1;
    /**
     * INDEX_A6 through INDEX_M6 rise from 14 to 26 in steps of one, so each name in that run is
     * one position past the previous.
     */
    public static final int INDEX_A6 = 14;
    public static final int INDEX_A7 = 22;
    /**
     * Same value as INDEX_b0; two constants that compare equal cannot both label cases in one
     * switch, because the compiler rejects the duplicate label.
     */
    public static final int INDEX_B0 = 21;
    public static final int INDEX_B1 = 3;
    public static final int INDEX_B3 = 20;
    /**
     * Position 0 exists in any non-empty array, but reading it from the empty STYLEABLE_d or
     * STYLEABLE_z still throws.
     */
    public static final int INDEX_B4 = 0;
    public static final int INDEX_B5 = 2;
    public static final int INDEX_B6 = 15;
    public static final int INDEX_B7 = 23;
    /**
     * Steps from 21 for INDEX_B0 to 23, leaving 22 out of the INDEX_A0, INDEX_B0, INDEX_C0 run.
     */
    public static final int INDEX_C0 = 23;
    public static final int INDEX_C1 = 4;
    public static final int INDEX_C2 = 0;
    public static final int INDEX_C3 = 21;
    public static final int INDEX_C4 = 1;
    public static final int INDEX_C5 = 3;
    public static final int INDEX_C6 = 16;
    public static final int INDEX_C7 = 24;
    public static final int INDEX_D1 = 5;
    public static final int INDEX_D2 = 1;
    public static final int INDEX_D5 = 4;
    public static final int INDEX_D6 = 17;
    public static final int INDEX_D7 = 25;
    public static final int INDEX_E1 = 6;
    public static final int INDEX_E2 = 2;
    public static final int INDEX_E3 = 0;
    /**
     * Equal to INDEX_E3 and the other zero-valued constants, so at runtime nothing tells them
     * apart; which array each is used with rests entirely on the calling code.
     */
    public static final int INDEX_E4 = 0;
    public static final int INDEX_E5 = 5;
    public static final int INDEX_E6 = 18;
    public static final int INDEX_E7 = 26;
    public static final int INDEX_F3 = 1;
    public static final int INDEX_F4 = 1;
    public static final int INDEX_F5 = 6;
    public static final int INDEX_F6 = 19;
    public static final int INDEX_F7 = 27;
    /**
     * Opens a run in which INDEX_G through INDEX_Z take 0 to 19 one step at a time, covering
     * twenty adjacent positions. If an id is inserted ahead of some of these positions in the
     * array they are used with, each later constant must rise by one to keep reading the same id.
     */
    public static final int INDEX_G = 0;
    public static final int INDEX_G0 = 3;
    public static final int INDEX_G3 = 2;
    public static final int INDEX_G5 = 7;
    public static final int INDEX_G6 = 20;
    public static final int INDEX_G7 = 28;
    public static final int INDEX_H = 1;
    public static final int INDEX_H1 = 0;
    public static final int INDEX_H3 = 3;
    public static final int INDEX_H5 = 8;
    public static final int INDEX_H6 = 21;
    public static final int INDEX_H7 = 29;
    public static final int INDEX_I = 2;
    public static final int INDEX_I1 = 1;
    public static final int INDEX_I4 = 0;
    public static final int INDEX_I5 = 9;
    public static final int INDEX_I6 = 22;
    public static final int INDEX_I7 = 30;
    public static final int INDEX_J = 3;
    public static final int INDEX_J0 = 0;
    public static final int INDEX_J3 = 1;
    public static final int INDEX_J4 = 1;
    public static final int INDEX_J6 = 23;
    public static final int INDEX_J7 = 31;
    public static final int INDEX_K = 4;
    public static final int INDEX_K0 = 1;
    public static final int INDEX_K1 = 0;
    public static final int INDEX_K3 = 2;
    public static final int INDEX_K4 = 2;
    public static final int INDEX_K6 = 24;
    public static final int INDEX_K7 = 32;
    public static final int INDEX_L = 5;
    public static final int INDEX_L0 = 3;
    public static final int INDEX_L1 = 1;
    public static final int INDEX_L3 = 3;
    public static final int INDEX_L5 = 2;
    public static final int INDEX_L6 = 25;
    public static final int INDEX_L7 = 33;
    public static final int INDEX_M = 6;
    public static final int INDEX_M0 = 4;
    public static final int INDEX_M1 = 2;
    public static final int INDEX_M3 = 4;
    public static final int INDEX_M4 = 0;
    public static final int INDEX_M5 = 3;
    public static final int INDEX_M6 = 26;
    public static final int INDEX_M7 = 34;
    public static final int INDEX_N = 7;
    public static final int INDEX_N0 = 5;
    /**
     * Skips 5 after INDEX_M3 = 4, so no upper-case 3 name from INDEX_J3 onward points at position
     * 5.
     */
    public static final int INDEX_N3 = 6;
    public static final int INDEX_N4 = 1;
    public static final int INDEX_N5 = 4;
    public static final int INDEX_N7 = 35;
    public static final int INDEX_O = 8;
    public static final int INDEX_O0 = 6;
    public static final int INDEX_O3 = 7;
    public static final int INDEX_O4 = 2;
    public static final int INDEX_O5 = 5;
    /**
     * INDEX_O6 to INDEX_Y6 climb from 0 to 10 in unit steps; the run then jumps to 12 at INDEX_Z6.
     */
    public static final int INDEX_O6 = 0;
    public static final int INDEX_O7 = 36;
    public static final int INDEX_P = 9;
    public static final int INDEX_P0 = 7;
    public static final int INDEX_P3 = 8;
    public static final int INDEX_P5 = 6;
    public static final int INDEX_P6 = 1;
    public static final int INDEX_P7 = 37;
    public static final int INDEX_Q = 10;
    public static final int INDEX_Q0 = 8;
    public static final int INDEX_Q3 = 9;
    public static final int INDEX_Q6 = 2;
    public static final int INDEX_Q7 = 38;
    public static final int INDEX_R = 11;
    public static final int INDEX_R0 = 9;
    public static final int INDEX_R4 = 0;
    public static final int INDEX_R6 = 3;
    public static final int INDEX_R7 = 39;
    public static final int INDEX_S = 12;
    public static final int INDEX_S0 = 10;
    public static final int INDEX_S3 = 0;
    public static final int INDEX_S4 = 1;
    public static final int INDEX_S6 = 4;
    public static final int INDEX_S7 = 40;
    public static final int INDEX_T = 13;
    public static final int INDEX_T0 = 11;
    public static final int INDEX_T3 = 1;
    public static final int INDEX_T4 = 2;
    public static final int INDEX_T5 = 0;
    public static final int INDEX_T6 = 5;
    public static final int INDEX_T7 = 41;
    public static final int INDEX_U = 14;
    public static final int INDEX_U0 = 12;
    public static final int INDEX_U3 = 2;
    public static final int INDEX_U4 = 3;
    public static final int INDEX_U5 = 1;
    public static final int INDEX_U6 = 6;
    public static final int INDEX_U7 = 42;
    public static final int INDEX_V = 15;
    public static final int INDEX_V0 = 13;
    public static final int INDEX_V3 = 3;
    public static final int INDEX_V4 = 4;
    public static final int INDEX_V5 = 2;
    public static final int INDEX_V6 = 7;
    public static final int INDEX_V7 = 43;
    public static final int INDEX_W = 16;
    public static final int INDEX_W0 = 14;
    public static final int INDEX_W2 = 0;
    public static final int INDEX_W3 = 4;
    public static final int INDEX_W5 = 3;
    public static final int INDEX_W6 = 8;
    public static final int INDEX_W7 = 44;
    public static final int INDEX_X = 17;
    public static final int INDEX_X0 = 15;
    public static final int INDEX_X2 = 1;
    public static final int INDEX_X3 = 5;
    public static final int INDEX_X5 = 4;
    public static final int INDEX_X6 = 9;
    public static final int INDEX_X7 = 45;
    public static final int INDEX_Y = 18;
    public static final int INDEX_Y0 = 16;
    public static final int INDEX_Y2 = 2;
    public static final int INDEX_Y3 = 6;
    public static final int INDEX_Y5 = 5;
    public static final int INDEX_Y6 = 10;
    public static final int INDEX_Y7 = 46;
    public static final int INDEX_Z = 19;
    public static final int INDEX_Z0 = 17;
    public static final int INDEX_Z2 = 3;
    public static final int INDEX_Z3 = 7;
    public static final int INDEX_Z5 = 6;
    /**
     * Two above INDEX_Y6 = 10, skipping 11, and equal to INDEX_y6 and INDEX_S, which also hold 12.
     */
    public static final int INDEX_Z6 = 12;
    public static final int INDEX_Z7 = 47;
    public static final int INDEX_a0 = 20;
    /**
     * Starts a lower-case 1 run that rises by one per name up to INDEX_t1 = 37.
     */
    public static final int INDEX_a1 = 18;
    public static final int INDEX_a4 = 8;
    public static final int INDEX_a6 = 7;
    /**
     * Out of step with the other lower-case 7 names: it holds 14, the same value as INDEX_s7 and
     * INDEX_A6.
     */
    public static final int INDEX_a7 = 14;
    public static final int INDEX_a8 = 48;
    public static final int INDEX_b0 = 21;
    public static final int INDEX_b1 = 19;
    public static final int INDEX_b4 = 9;
    public static final int INDEX_b6 = 8;
    public static final int INDEX_b8 = 49;
    public static final int INDEX_c1 = 20;
    public static final int INDEX_c2 = 0;
    public static final int INDEX_c3 = 0;
    public static final int INDEX_c6 = 9;
    /**
     * INDEX_c7 and INDEX_e7 are both 0; from INDEX_f7 = 1 the 7 names rise by one each up to
     * INDEX_Z7 = 47, and the 8 names continue from INDEX_a8 = 48 to INDEX_l8 = 59.
     */
    public static final int INDEX_c7 = 0;
    public static final int INDEX_c8 = 50;
    public static final int INDEX_d1 = 21;
    public static final int INDEX_d2 = 1;
    public static final int INDEX_d3 = 1;
    public static final int INDEX_d4 = 0;
    public static final int INDEX_d8 = 51;
    public static final int INDEX_e1 = 22;
    public static final int INDEX_e3 = 2;
    public static final int INDEX_e4 = 1;
    public static final int INDEX_e7 = 0;
    public static final int INDEX_e8 = 52;
    public static final int INDEX_f1 = 23;
    public static final int INDEX_f2 = 0;
    public static final int INDEX_f3 = 3;
    public static final int INDEX_f4 = 2;
    public static final int INDEX_f7 = 1;
    public static final int INDEX_f8 = 53;
    /**
     * INDEX_g0 to INDEX_z0 climb from 0 to 19 with no gap, while INDEX_a0 and INDEX_b0 hold 20 and
     * 21, so the lower-case 0 names cover 0 to 21 but not in alphabetical order.
     */
    public static final int INDEX_g0 = 0;
    public static final int INDEX_g1 = 24;
    public static final int INDEX_g2 = 1;
    public static final int INDEX_g3 = 4;
    public static final int INDEX_g4 = 3;
    public static final int INDEX_g7 = 2;
    public static final int INDEX_g8 = 54;
    public static final int INDEX_h0 = 1;
    public static final int INDEX_h1 = 25;
    public static final int INDEX_h2 = 2;
    public static final int INDEX_h3 = 5;
    public static final int INDEX_h4 = 4;
    public static final int INDEX_h7 = 3;
    public static final int INDEX_h8 = 55;
    public static final int INDEX_i0 = 2;
    public static final int INDEX_i1 = 26;
    public static final int INDEX_i2 = 3;
    public static final int INDEX_i4 = 5;
    public static final int INDEX_i7 = 4;
    public static final int INDEX_i8 = 56;
    public static final int INDEX_j0 = 3;
    public static final int INDEX_j1 = 27;
    public static final int INDEX_j2 = 4;
    /**
     * Begins a run from INDEX_j3 = 0 to INDEX_z3 = 16, one step per name with no gap.
     */
    public static final int INDEX_j3 = 0;
    public static final int INDEX_j4 = 6;
    public static final int INDEX_j7 = 5;
    public static final int INDEX_j8 = 57;
    public static final int INDEX_k0 = 4;
    public static final int INDEX_k1 = 28;
    public static final int INDEX_k2 = 5;
    public static final int INDEX_k3 = 1;
    public static final int INDEX_k4 = 7;
    public static final int INDEX_k7 = 6;
    public static final int INDEX_k8 = 58;
    /**
     * INDEX_l through INDEX_t take 0 to 8 in order, and INDEX_w, INDEX_x and INDEX_y separately
     * take 0 to 2.
     */
    public static final int INDEX_l = 0;
    public static final int INDEX_l0 = 5;
    public static final int INDEX_l1 = 29;
    public static final int INDEX_l2 = 6;
    public static final int INDEX_l3 = 2;
    public static final int INDEX_l4 = 11;
    public static final int INDEX_l7 = 7;
    public static final int INDEX_l8 = 59;
    public static final int INDEX_m = 1;
    public static final int INDEX_m0 = 6;
    public static final int INDEX_m1 = 30;
    public static final int INDEX_m2 = 7;
    public static final int INDEX_m3 = 3;
    public static final int INDEX_m4 = 12;
    /**
     * INDEX_m6 to INDEX_z6 run from 0 to 13 one step at a time, apart from INDEX_a6 to INDEX_c6,
     * which hold 7 to 9.
     */
    public static final int INDEX_m6 = 0;
    public static final int INDEX_m7 = 8;
    /**
     * Jumps from 59 for INDEX_l8 to 62; no constant here holds 60 or 61, so those positions have
     * no name.
     */
    public static final int INDEX_m8 = 62;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 7;
    public static final int INDEX_n1 = 31;
    public static final int INDEX_n2 = 8;
    public static final int INDEX_n3 = 4;
    public static final int INDEX_n6 = 1;
    public static final int INDEX_n7 = 9;
    public static final int INDEX_n8 = 63;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 8;
    public static final int INDEX_o1 = 32;
    public static final int INDEX_o2 = 9;
    public static final int INDEX_o3 = 5;
    public static final int INDEX_o4 = 0;
    public static final int INDEX_o6 = 2;
    public static final int INDEX_o7 = 10;
    public static final int INDEX_o8 = 64;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 9;
    public static final int INDEX_p1 = 33;
    public static final int INDEX_p2 = 10;
    public static final int INDEX_p3 = 6;
    public static final int INDEX_p4 = 1;
    public static final int INDEX_p5 = 0;
    public static final int INDEX_p6 = 3;
    public static final int INDEX_p7 = 11;
    public static final int INDEX_p8 = 65;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 10;
    public static final int INDEX_q1 = 34;
    public static final int INDEX_q2 = 11;
    public static final int INDEX_q3 = 7;
    public static final int INDEX_q4 = 2;
    public static final int INDEX_q6 = 4;
    public static final int INDEX_q7 = 12;
    public static final int INDEX_q8 = 66;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 11;
    public static final int INDEX_r1 = 35;
    public static final int INDEX_r2 = 12;
    public static final int INDEX_r3 = 8;
    public static final int INDEX_r4 = 3;
    public static final int INDEX_r6 = 5;
    public static final int INDEX_r7 = 13;
    public static final int INDEX_r8 = 67;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 12;
    public static final int INDEX_s1 = 36;
    public static final int INDEX_s2 = 15;
    public static final int INDEX_s3 = 9;
    public static final int INDEX_s4 = 4;
    public static final int INDEX_s6 = 6;
    public static final int INDEX_s7 = 14;
    public static final int INDEX_s8 = 68;
    public static final int INDEX_t = 8;
    public static final int INDEX_t0 = 13;
    public static final int INDEX_t1 = 37;
    public static final int INDEX_t2 = 16;
    public static final int INDEX_t3 = 10;
    public static final int INDEX_t4 = 6;
    public static final int INDEX_t6 = 7;
    public static final int INDEX_t7 = 15;
    public static final int INDEX_t8 = 69;
    public static final int INDEX_u0 = 14;
    /**
     * Two above INDEX_t1 = 37; no lower-case 1 constant holds 38, so this run skips that position.
     */
    public static final int INDEX_u1 = 39;
    public static final int INDEX_u3 = 11;
    public static final int INDEX_u4 = 7;
    public static final int INDEX_u6 = 8;
    public static final int INDEX_u7 = 16;
    public static final int INDEX_u8 = 70;
    public static final int INDEX_v0 = 15;
    public static final int INDEX_v1 = 40;
    public static final int INDEX_v2 = 0;
    public static final int INDEX_v3 = 12;
    public static final int INDEX_v4 = 8;
    public static final int INDEX_v5 = 0;
    public static final int INDEX_v6 = 9;
    public static final int INDEX_v7 = 17;
    /**
     * The largest value among these constants. It fits only arrays of at least 72 entries;
     * STYLEABLE_d7 has exactly 72, so 71 is its last valid position and reads 0x7f0405d6 there.
     */
    public static final int INDEX_v8 = 71;
    public static final int INDEX_w = 0;
    public static final int INDEX_w0 = 16;
    public static final int INDEX_w1 = 41;
    public static final int INDEX_w3 = 13;
    public static final int INDEX_w4 = 9;
    public static final int INDEX_w6 = 10;
    public static final int INDEX_w7 = 18;
    public static final int INDEX_x = 1;
    public static final int INDEX_x0 = 17;
    public static final int INDEX_x2 = 0;
    public static final int INDEX_x3 = 14;
    public static final int INDEX_x4 = 10;
    public static final int INDEX_x6 = 11;
    public static final int INDEX_x7 = 19;
    /**
     * Unlike INDEX_a8 to INDEX_v8, which run from 48 to 71, INDEX_x8, INDEX_y8 and INDEX_z8
     * restart at 0, 1 and 2, so a name's suffix says nothing about its range.
     */
    public static final int INDEX_x8 = 0;
    public static final int INDEX_y = 2;
    public static final int INDEX_y0 = 18;
    public static final int INDEX_y1 = 0;
    public static final int INDEX_y2 = 1;
    public static final int INDEX_y3 = 15;
    public static final int INDEX_y6 = 12;
    public static final int INDEX_y7 = 20;
    public static final int INDEX_y8 = 1;
    public static final int INDEX_z0 = 19;
    public static final int INDEX_z1 = 1;
    public static final int INDEX_z3 = 16;
    public static final int INDEX_z5 = 0;
    public static final int INDEX_z6 = 13;
    public static final int INDEX_z7 = 21;
    /**
     * Shares the value 2 with many constants, such as INDEX_I, INDEX_n and INDEX_y; equal
     * constants are interchangeable at runtime, and only the array they are used with decides
     * which id they read.
     */
    public static final int INDEX_z8 = 2;
}
