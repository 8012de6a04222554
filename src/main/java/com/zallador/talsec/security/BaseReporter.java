/*
 * Base for reporters that push a ReportRequest through the inherited dispatch channel. Depending
 * on flags on the request, it then dispatches a follow-up notification value and writes an
 * event-log entry. Event names and keys are not stored as literals: each is rebuilt from a byte
 * array by the private decryptBytes routine just before use. The class tag is rebuilt once when
 * the class initialises.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

public abstract class BaseReporter extends BaseHandler {

    /**
     * Set once in the static initialiser and interned, so equal tags are the same object.
     */
    public static final String tag;

    static {
        byte[] tagBytes = {};
        decryptBytes(tagBytes, new byte[]{});
        tag = new String(tagBytes, StandardCharsets.UTF_8).intern();
    }

    public final EventLogger eventLogger;

    /**
     * The dispatcher goes to the parent, which owns dispatch; the logger is kept here for report.
     */
    public BaseReporter(EventDispatcher dispatcher, EventLogger eventLogger) {
        super(dispatcher);
        this.eventLogger = eventLogger;
    }

    /**
     * Dispatches the report and, when the report asks for it, notifies and logs it.
     *
     * @param report report after decision is made
     */
    public void report(ReportRequest report) {
        this.eventLogger.getKeys();
        byte[] nameBytes = {};
        decryptBytes(nameBytes, new byte[]{});
        // The report is always dispatched first, before either flag is read, so listeners get it
        // even when neither notify nor log is set.
        this.dispatch(new String(nameBytes, StandardCharsets.UTF_8).intern(), report);
        boolean notify = report.shouldNotify();
        // The same boxed 1 is the payload for both the notification dispatch and the log entry.
        Integer one = 1;
        if (notify) {
            byte[] keyBytes = {};
            decryptBytes(keyBytes, new byte[]{});
            String key = new String(keyBytes, StandardCharsets.UTF_8).intern();
            this.eventLogger.getKeys();
            this.dispatch(key, one);
        }
        if (report.shouldLog()) {
            EventLogger eventLogger = this.eventLogger;
            eventLogger.getKeys();
            byte[] keyBytes = {};
            decryptBytes(keyBytes, new byte[]{});
            eventLogger.log(one, new String(keyBytes, StandardCharsets.UTF_8).intern());
        }
    }

    // Decodes the obfuscated bytes of data in place with the given key.
    private static void decryptBytes(byte[] data, byte[] key) {
        // Runs as a state machine. Each pass derives a case label from state with bit arithmetic,
        // the switch does one step, and any pass that leaves the switch resets state. Each data
        // index is also read from key, so key must be at least as long as data or the read throws
        // ArrayIndexOutOfBoundsException.
        byte[] keyBytes = null;
        int index = 0;
        int next = 0;
        int state = -1850458006;
        byte[] target = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int mixed = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000)
                    + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int value = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            switch (0xaebb822b ^ ~value + (value | 1) * 2) {
                case -1940167324:
                    {
                        byte current = keyBytes[index];
                        int negated = (byte) 0 - (byte) current;
                        // (a & ~b) - (~a & b) equals a - b, and negated is -current, so this
                        // stores twice current cut to a byte; for example, 5 becomes 10.
                        keyBytes[index] = (byte) ((byte) (current & ~negated) - (byte) (~current & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double keyValue = (byte) keyBytes[next];
                        // Every comparison with NaN is false, so this expression is always 1: the
                        // flag is never cleared here and state always takes the second value.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = next;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // An empty data array sends the machine to a different next state than a
                    // non-empty one.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    target = data;
                    keyBytes = key;
                    next = 0;
                    continue;
                case 1733787683:
                    {
                        byte current = target[index];
                        byte keyByte = keyBytes[index];
                        // keyByte + current - 2·(keyByte & current) is the bitwise XOR of the two
                        // bytes; for example, 0b1100 and 0b1010 give 0b0110.
                        target[index] = (byte) ((byte) ((byte) keyByte + (byte) current)
                                - (byte) ((byte) 2 * (byte) (keyByte & current)));
                        // Equals index + 1: flipping bit 0 and adding back twice the old bit 0
                        // carries correctly, so 3 gives 2 + 2 = 4.
                        next = (index ^ 1) + (index & 1) * 2;
                        long position = next;
                        long limit = target.length;
                        // Shifting the sign bit of -1 down gives 1 only when next is below data's
                        // length. Only then does the loop take the continue path; otherwise it
                        // breaks out and resets state.
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }

    @Override
    public boolean isEnabled() {
        // Fixed to false for any reporter that does not override it.
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
