package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's Blocks: each block the mod names. Logs and stems carry AXIS and belong
 * to LOGS; leaves carry DISTANCE and PERSISTENT and belong to LEAVES; bedrock is unbreakable.
 */
public final class class_2246 {
    /**
     * These sets fill as the fields below are built, so the two tags hold just these blocks rather
     * than the game's data-loaded tag contents.
     */
    static final Set<class_2248> LOGS = new HashSet<>();
    static final Set<class_2248> LEAVES = new HashSet<>();

    public static final class_2248 field_10124 = new class_2248(0.0F);
    public static final class_2248 field_9987 = new class_2248(-1.0F);

    public static final class_2248 field_10431 = log(), field_10519 = log(), field_10126 = log(), field_10250 = log();
    public static final class_2248 field_10511 = log(), field_10366 = log(), field_10307 = log(), field_10204 = log();
    public static final class_2248 field_10037 = log(), field_10436 = log(), field_10155 = log(), field_10558 = log();
    public static final class_2248 field_10306 = log(), field_10254 = log(), field_10303 = log(), field_10084 = log();
    public static final class_2248 field_10533 = log(), field_10622 = log(), field_9999 = log(), field_10103 = log();
    public static final class_2248 field_10010 = log(), field_10244 = log(), field_10178 = log(), field_10374 = log();
    public static final class_2248 field_37545 = log(), field_37548 = log(), field_37549 = log(), field_37550 = log();
    public static final class_2248 field_42729 = log(), field_42732 = log(), field_42733 = log(), field_42730 = log();
    public static final class_2248 field_54715 = log(), field_54716 = log(), field_54734 = log(), field_54713 = log();
    public static final class_2248 field_22118 = log(), field_22119 = log(), field_22505 = log(), field_22506 = log();
    public static final class_2248 field_22111 = log(), field_22112 = log(), field_22503 = log(), field_22504 = log();
    public static final class_2248 field_37546 = block(), field_37547 = block();
    public static final class_2248 field_10541 = block(), field_22115 = block(), field_22122 = block();
    public static final class_2248 field_10240 = block(), field_10580 = block(), field_10556 = block();

    public static final class_2248 field_10503 = leaves(), field_28673 = leaves(), field_28674 = leaves(), field_10539 = leaves();
    public static final class_2248 field_9988 = leaves(), field_10335 = leaves(), field_10098 = leaves(), field_10035 = leaves();
    public static final class_2248 field_37551 = leaves(), field_42731 = leaves(), field_54714 = leaves();

    public static final class_2248 field_10540 = block(), field_22423 = block(), field_10443 = block(), field_23152 = block();
    public static final class_2248 field_28888 = block(), field_29031 = block(), field_38420 = block();
    public static final class_2248 field_10418 = block(), field_29219 = block(), field_10212 = block(), field_29027 = block();
    public static final class_2248 field_27120 = block(), field_29221 = block(), field_10571 = block(), field_29026 = block();
    public static final class_2248 field_10080 = block(), field_29030 = block(), field_10090 = block(), field_29028 = block();
    public static final class_2248 field_10013 = block(), field_29220 = block(), field_10442 = block(), field_29029 = block();
    public static final class_2248 field_23077 = block(), field_10213 = block();
    public static final class_2248 field_22109 = block(), field_22091 = block(), field_29032 = block(), field_23869 = block(), field_23873 = block();
    public static final class_2248 field_10471 = block(), field_10613 = block();
    public static final class_2248 field_10286 = block(), field_10505 = block(), field_9992 = block(), field_10175 = block(), field_10455 = block();

    /**
     * Each plain block here gets hardness 1, whatever hardness the game's matching block has.
     */
    private static class_2248 block() {
        return new class_2248(1.0F);
    }

    private static class_2248 log() {
        class_2248 log = new class_2465();
        LOGS.add(log);
        return log;
    }

    private static class_2248 leaves() {
        class_2248 leaves = new class_2248(0.2F, class_2741.field_12541, class_2741.field_12514);
        LEAVES.add(leaves);
        return leaves;
    }
}
