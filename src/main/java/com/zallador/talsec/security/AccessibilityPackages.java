/*
 * Implements a security check that reports the packages that own enabled accessibility services,
 * and adds them to the check's JSON under a key of its own. The system service name, the JSON key
 * and DECODED_VALUE are each built at run time by the same steps: a byte array is transformed in
 * place by transformBytes against a mask, then read as UTF-8 and interned. transformBytes is a
 * loop of state labels. Each pass derives a branch from the current state, and the chosen case
 * runs one step and sets the next state. Its data steps XOR four-byte words of the data against
 * the mask and then XOR any remaining tail bytes.
 */
package com.zallador.talsec.security;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessibilityPackages extends SecurityCheck {
    /**
     * Computed once when the class loads, by the same transform-then-UTF-8 steps used in the
     * methods below.
     */
    public static final String DECODED_VALUE;

    static {
        byte[] encoded = {};
        transformBytes(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        DECODED_VALUE = new String(encoded, charset).intern();
    }

    /**
     * Stored as passed in, and may be null; toJson then adds no package list.
     */
    public final Set<String> packageNames;

    public AccessibilityPackages(final AppInfoProvider applicationInfoProvider,
                                 final CheckListener checkListener,
                                 final Cache checkCache,
                                 final Set<String> packageNames,
                                 final String name,
                                 final boolean shouldInclude) {
        super(applicationInfoProvider, checkListener, checkCache, name, shouldInclude);
        this.packageNames = packageNames;
    }

    /**
     * Builds a new set on each call. It is empty when the service lookup gives null or no services
     * are enabled, and several services from one package count once.
     */
    public static Set<String> getEnabledAccessibilityPackages(final Context context) {
        byte[] encoded = {};
        transformBytes(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        final AccessibilityManager manager = (AccessibilityManager) context.getSystemService(new String(encoded, charset)
                .intern());
        if (manager == null) {
            return new HashSet<>();
        }
        // FEEDBACK_ALL_MASK includes enabled services of every feedback type.
        final List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        if (services == null || services.isEmpty()) {
            return new HashSet<>();
        }
        final Set<String> packageNames = new HashSet<>(services.size());
        for (final AccessibilityServiceInfo service : services) {
            final ResolveInfo resolver = service.getResolveInfo();
            // Services with no resolve info or no application info are skipped instead of failing
            // the scan.
            if (resolver == null) {
                continue;
            }
            final ServiceInfo serviceInfo = resolver.serviceInfo;
            if (serviceInfo == null || serviceInfo.applicationInfo == null) {
                continue;
            }
            packageNames.add(serviceInfo.applicationInfo.packageName);
        }
        return packageNames;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        // Adds the stored names, in the set's iteration order, under a key built the same way as
        // the service name.
        if (packageNames != null) {
            final JSONArray array = new JSONArray();
            for (final String packageName : packageNames) {
                array.put(packageName);
            }
            byte[] encoded = {};
            transformBytes(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            json.put(new String(encoded, charset).intern(), array);
        }
        return json;
    }

    // Decodes data in place against the mask bytes; the control flow is flattened into a state machine.
    public static void transformBytes(final byte[] data, final byte[] mask) {
        // Every pass through the loop derives branch from state with fixed arithmetic, then sets
        // state to a default before the switch. A case that continues has set the next state
        // itself. A case that breaks leaves the switch, and state is then set after it. The method
        // ends only through the return case.
        byte[] input = data;
        byte[] target = null;
        int state = -585497720;
        int tailCount = 0;
        int offset = 0;
        int remainder = 0;
        byte[] maskBytes = null;
        while (true) {
            // Combines state with a fixed bit pattern; branch depends only on the state left by
            // the previous pass.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | stateMix) - (shifted & 0xf1cb17fb | stateMix));
            int partial = -1081514022 - (folded & 2 | -10362931 - folded);
            int branch = ArithmeticHelper.multiplyAndSubtract(partial | 0xe67a7917, 2, partial, -428181225);
            state = -1057239115;
            int flag = 1;
            switch (branch) {
                case -1819084085:
                    {
                        // Tail step: the read index is (len & ~t) - (~len & t), which equals len -
                        // t, with t = tailCount. 2*(m|c) - m - c equals m ^ c; for m = 0x0F and c
                        // = 0x3C this gives 126 - 15 - 60 = 51 = 0x33. So the byte at len -
                        // tailCount is XORed with a mask byte.
                        int writeLength = target.length;
                        int negTail = 0 - tailCount;
                        int readLength = target.length;
                        int tailBack = 0 - negTail;
                        byte current = target[(readLength & ~tailBack) - (~readLength & tailBack)];
                        int maskLength = target.length;
                        byte maskByte = maskBytes[(maskLength | negTail) - (0x9bfb9859 & ~negTail & maskLength)
                                + ((negTail | 0x9bfb9859) & maskLength)];
                        target[(writeLength | negTail) * 2 - (writeLength ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2
                                * (byte) (maskByte | current)) - (byte) maskByte) - (byte) current);
                        remainder = 4 - (5 - tailCount | tailCount & 2);
                        long tailValue = tailCount;
                        long limit = 2;
                        // (x < y ? -1 : x == y ? 0 : 1) >>> 31 & 1 is 1 only when x < y, because
                        // only -1 has its sign bit set; here that is tailCount < 2.
                        int below = (tailValue < limit ? -1 : tailValue == limit ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 2100390411 : -897645243;
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        // Entry step: sets maskBytes, target and offset = 0, and uses the data
                        // length and its remainder mod 4 to choose between starting the word loop
                        // and skipping ahead.
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length)
                                + ((negRemainder | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        // The inner conditional repeats the outer test, so only two next states
                        // can result.
                        state = flag != 0 ? -1469476344 : flag != 0 ? -897645243 : 1251644638;
                        maskBytes = mask;
                        target = input;
                        offset = 0;
                        continue;
                    }
                // Rewrites one maskBytes entry from itself and another maskBytes entry, then loops
                // with the default state.
                case -477594107:
                    {
                        int length = target.length;
                        int negTail = 0 - tailCount;
                        int index = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
                        byte stored = maskBytes[index];
                        int otherLength = target.length;
                        byte other = maskBytes[(negTail | otherLength) * 2 - (otherLength ^ negTail)];
                        int negated = (byte) 0 - (byte) stored;
                        int merged = negated | other;
                        maskBytes[index] = (byte) ((byte) ((byte) merged - (byte) ((byte) 2 * (byte) negated))
                                + (byte) (other ^ negated ^ merged));
                        continue;
                    }
                case 769572960:
                    // The only exit from the loop.
                    return;
                case 783648904:
                    {
                        // -1 - offset | 0xfffffffc is ~(offset & 3), so the index is offset + 3 -
                        // (offset & 3). For offset 8, index3, index2 and index1 are 11, 10 and 9.
                        int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte maskTop = (byte) maskBytes[index3];
                        int maskTopMix = (maskTop & 0x1000000) * (maskTop | 0x1000000) + (maskTop & 0xfeffffff)
                                * (~maskTop & 0x1000000);
                        int offsetBit2 = offset & 2;
                        int index2 = offset + 2 - offsetBit2;
                        int maskByte2 = maskBytes[index2] & 0xff;
                        int maskShifted2 = maskByte2 * (~maskByte2 & 0x10000);
                        int maskMix2 = ~((0x1bdaa809 | ~maskShifted2 | maskTopMix) - (maskShifted2 & 0x1bdaa809 | maskTopMix));
                        int index1 = offset + 1 - (offset & 1);
                        int maskByte1 = maskBytes[index1] & 0xff;
                        int maskShifted1 = maskByte1 * (~maskByte1 & 0x100);
                        int maskMix1 = ~((maskMix2 | (~maskShifted1 | 0x4f34c9ef)) - (maskShifted1 & 0x4f34c9ef | maskMix2));
                        int maskByte0 = maskBytes[offset] & 0xff;
                        // Each array's four bytes are combined into one int through the byte-shift
                        // helpers and WordArithmetic.combine.
                        int maskWord = WordArithmetic.combine(maskMix1, maskByte0, 1, -1 - maskMix1 | -1 - maskByte0);
                        byte dataTop = (byte) target[index3];
                        int dataTopMix = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop)
                                * (~dataTop & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataShifted2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataMix2 = ByteArithmetic.merge(~dataTopMix & 0x622bed86 & dataShifted2, dataShifted2, dataTopMix,
                                (0x622bed86 | dataTopMix) & dataShifted2);
                        int dataByte1 = target[index1] & 0xff;
                        int dataShifted1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataMix1 = ~((dataMix2 | (~dataShifted1 | 0x853f6546)) - (0x853f6546 & dataShifted1 | dataMix2));
                        int dataByte0 = target[offset] & 0xff;
                        int dataWord = WordArithmetic.combine(dataMix1, dataByte0, 1, -1 - dataMix1 | -1 - dataByte0);
                        double maskValue = maskWord;
                        // Any comparison with NaN is false, so the conditional gives 1, and 1 >>>
                        // 31 is 0: the shift is by zero and shiftedMask equals maskWord.
                        int shiftedMask = maskWord << ((maskValue < Double.NaN ? -1 : maskValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b; for 6 and 3 it gives 9 - 4 = 5 = 6 ^ 3.
                        int word = shiftedMask + dataWord - (shiftedMask & dataWord) * 2;
                        // The XORed word is stored low byte first, from offset up to offset + 3.
                        target[offset] = (byte) word;
                        target[index1] = (byte) (word >>> 8);
                        target[index2] = (byte) (word >>> 16);
                        target[index3] = (byte) (word >>> 24);
                        // With offsetBit2 = 0 this is -11 - (-15 - offset) = offset + 4, so offset
                        // 8 moves to 12.
                        offset = -11 - (-15 - offset | offsetBit2);
                        int length = target.length;
                        int tail = BlockArithmetic.compute(target.length, 4, 0, 0);
                        long offsetValue = offset;
                        // (a & ~b)*2 - (a ^ b) equals a - b, so the bound is the length minus the
                        // value from BlockArithmetic.compute.
                        long bound = (length & ~tail) * 2 - (length ^ tail);
                        int below = (offsetValue < bound ? -1 : offsetValue == bound ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        // This second test overrides the first, so the word loop goes on while
                        // offset is below the bound and moves to the next stage otherwise.
                        if (below != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = target.length;
                        int negRemainder = 0 - remainder;
                        double value = (byte) maskBytes[(length | negRemainder) - (~negRemainder & 0x310b7971 & length)
                                + ((0x310b7971 | negRemainder) & length)];
                        // The NaN comparison always gives 1, never -1 or less, so flag stays 1 and
                        // the default state is chosen; tailCount takes the current remainder.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailCount = remainder;
                        continue;
                    }
                case 2013813686:
                    {
                        // remainder is length % 4; when it is 0, fewer than 1, the state moves on,
                        // and otherwise the case breaks.
                        remainder = target.length % 4;
                        long remainderValue = remainder;
                        long one = 1;
                        int below = (remainderValue < one ? -1 : remainderValue == one ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 2100390411 : -897645243;
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any branch value without a case is sent to a fixed state.
                    state = -897645243;
                    continue;
            }
            // Reached only by cases that break.
            state = -2079636786;
        }
    }
}
