/*
 * Builds security report events and hands their JSON to a native reporting call, either straight
 * away on the caller's thread or through a queue that a background thread drains every five
 * seconds. EventDispatcher creates ReportPayload or DeviceInfoCollector events from its settings
 * and session info and passes them to its EventQueue. EventQueue keeps pending events in a list
 * guarded by its own monitor; flush polls that list and sends each event. Sending serializes the
 * event, takes the client id from the transport's client state, and masks every string with two
 * random bytes before the native call. The queue's static initializer loads a native library whose
 * name comes from decode, and the hashing helpers also take their algorithm name from decode.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import com.zallador.talsec_security.security.Natives;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher {
  public final AppSettings settings;
  public final boolean hasToken;
  public final SessionInfo sink;
  public final Transport transport;
  public final EventQueue queue;

  public EventDispatcher(
      AppSettings settings,
      SessionInfo sink,
      String token,
      Transport transport,
      HashTracker tracker) {
    this.settings = settings;
    // Only the presence of a token is kept here; the token itself becomes the queue's endpoint and
    // goes out with every event the queue sends.
    this.hasToken = token != null;
    this.sink = sink;
    this.transport = transport;
    // Creating the queue triggers EventQueue's static initializer (native library load) on first
    // use and starts that queue's own flushing thread, so each dispatcher owns one background
    // thread.
    this.queue = new EventQueue(transport, token, tracker);
  }

  public Cache getConfig() {
    return settings.getCache();
  }

  public boolean isReady() {
    // The client state is read, but reporting is never considered ready here.
    transport.getClientState();
    return false;
  }

  /**
   * Builds the event and delivers it on the calling thread, including the native call; a
   * JSONException during serialization is swallowed inside send.
   */
  public void sendWithHeaders(String watcherMail, List<HeaderEntry> headers, List<HeaderEntry> userHeaders) {
    ReportPayload payload = new ReportPayload(settings, sink, watcherMail, headers, userHeaders, settings.getCache(), null, this.hasToken);
    this.sendNow(payload);
  }

  /**
   * Same payload as sendWithHeaders, but it is only appended to the pending list and goes out on
   * the next scheduled flush.
   */
  public void enqueueWithHeaders(String watcherMail, List<HeaderEntry> headers, List<HeaderEntry> userHeaders) {
    ReportPayload payload = new ReportPayload(settings, sink, watcherMail, headers, userHeaders, settings.getCache(), null, this.hasToken);
    this.enqueue(payload);
  }

  public void collectDeviceInfo(Context context) {
    // Because isReady returns false, the accessibility package lookup is skipped and the collector
    // always receives null for that set.
    Set<String> enabledAccessibilityPackages = isReady() ? DeviceInfoCollector.getEnabledAccessibilityPackages(context) : null;
    DeviceInfoCollector report = new DeviceInfoCollector(settings, sink, settings.getCache(), enabledAccessibilityPackages, null, this.hasToken);
    this.enqueue(report);
  }

  /**
   * Bypasses the pending list entirely, so an event sent here can reach native code before events
   * queued earlier.
   */
  public final void sendNow(ReportEvent event) {
    this.queue.send(event);
  }

  public final void enqueue(ReportEvent event) {
    this.queue.add(event);
  }

  public static class EventQueue {
    private static final String CLASS_NAME = "com.zallador.talsec.security.R0$a";

    public final Transport client;
    public final String endpoint;
    public final HashTracker tracker;
    /**
     * Accessed through the synchronized poll and add, so producers on any thread and the flushing
     * thread share it under this queue's monitor.
     */
    public final LinkedList<ReportEvent> pending;

    // Loads the native library whose name is decoded at runtime.
    static {
      byte[] libraryName = {};
      decode(libraryName, new byte[]{});
      // decode rewrites the array in place, so the library name is read from the same array after
      // decode returns.
      System.loadLibrary(new String(libraryName, StandardCharsets.UTF_8).intern());
    }

    public EventQueue(Transport transport, String endpoint, HashTracker tracker) {
      this.pending = new LinkedList<>();
      this.endpoint = endpoint;
      this.tracker = tracker;
      this.client = transport;
      // The first flush runs one second after construction, then every five seconds; with a fixed
      // rate, a flush that overruns delays the next one instead of running concurrently.
      Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(this::flush, 1L, 5L, TimeUnit.SECONDS);
    }

    // Decodes data in place with the given key; the control flow is a flattened state machine.
    public static void decode(byte[] data, byte[] key) {
      // The starting values of index, limit, v0, v1, sum, round and state are computed from fixed
      // constants combined with the length of CLASS_NAME.
      int complement = ~CLASS_NAME.length();
      int index = (~((CLASS_NAME.length() | 0x42fdd19 | complement)
              - (complement | CLASS_NAME.length() & 0xfbd022e6)) & 0x8a042208)
              + (CLASS_NAME.length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
      // ClassSeed.of supplies an extra term folded into limit and into several indices below; its
      // value decides which branches are taken.
      int seed = ClassSeed.of(EventQueue.class, -1);
      int limit = (seed | 0x954fecc5) - ((0x14decc5 | seed) ^ 0x9402a001)
              + ((CLASS_NAME.length() | 0x6bfdfffd) - 1811808253 | 0x20081002)
              ^ 0xb40ab003;
      int v0 = ((~CLASS_NAME.length() | 0xdda24923) & 0x10824042)
              + (CLASS_NAME.length() & 0x9040 | 0x40019001) ^ 0x5083d043;
      int v1 = ((~CLASS_NAME.length() | 0xbafdfd77) & 0x68a830cc)
              + (CLASS_NAME.length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
      int sumBits = (~CLASS_NAME.length() | 0xe06fe760) & 0x1b3d9201;
      int length = CLASS_NAME.length();
      int sum = 0x9b7d9791 ^ (0x1b101411 & length ^ 0x80400590) + (length & 0x410) + sumBits;
      int round = (~CLASS_NAME.length() | 0xffefbfff) + 689325073
              + (CLASS_NAME.length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
      int stateBits = (~CLASS_NAME.length() | 0x5776618) & 0xc02c8254;
      int stateLength = CLASS_NAME.length();
      int state = stateBits + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
      // Stays null until the allocation case runs; the cases that index it rely on the state
      // sequence reaching that allocation first.
      short[] keyWords = null;
      // Each pass runs one case; a case either assigns state and continues, or sets nextLow and
      // nextHigh and breaks so the line after the switch combines them into the next state.
      while (true) {
        int nextLow;
        int nextHigh;
        int addBase;
        int addOffset;
        int addMask;
        int jumpValue;
        int jumpKey;
        int altValue;
        int altKey;
        switch (state) {
          case -2143294076:
            {
              int inverted = ~CLASS_NAME.length();
              // Continues the block loop while index is below limit; otherwise control falls to
              // the computed next state.
              if (index < limit) {
                int mask = CLASS_NAME.length() & 0x10001102 | 0x11001200;
                int negated = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                state = (~negated & mask) * 2 - (negated ^ mask) ^ 0xa529586b;
                continue;
              }
              nextLow = ((inverted | 0xd3761f18) & 0x91010410)
                      + (CLASS_NAME.length() & 0x40010002 | 0x42900022);
              nextHigh = -375509041;
              break;
            }
          case -2038999444:
            {
              int inverted = ~CLASS_NAME.length();
              int shiftMask = ((CLASS_NAME.length() & ~inverted & 0x2f85c3d8) + 797295576
                      + inverted - ((CLASS_NAME.length() | inverted) & 0x2f85c3d8)
                      & 0x9a04001)
                      + (CLASS_NAME.length() & 0x80200029 | 0x800000ac);
              // One round step: v0 shifted, plus a key word, XORed with v0 plus sum, feeds the new
              // v1 together with a right shift of v0 and another key word.
              int leftMix = (short) ((v0 << ShiftMixer.mix(shiftMask | 0x89a040a9, 2, -1985986391, shiftMask))
                      + keyWords[((~CLASS_NAME.length() | 0xbf452a29) & 0x4045f890)
                      + (CLASS_NAME.length() & 0x6020d290 | 0x28300240)
                      ^ 0x6875fad2]) ^ v0 + sum;
              int flipped = ~CLASS_NAME.length();
              int shifted = v0 >>> ((~((CLASS_NAME.length() | 0x255d135a | flipped)
                      - (CLASS_NAME.length() & 0xdaa2eca5 | flipped)) & 0x3910d911)
                      + (CLASS_NAME.length() & 0x23183110 | 0x2282480)
                      ^ 0x3b38fd94);
              short keyWord = keyWords[((~CLASS_NAME.length() | 0x4a6dd9e9) & 0x31422178)
                      + (CLASS_NAME.length() & 0x31032210 | 0x80894200)
                      ^ 0xb1cb637b];
              int negShifted = -shifted;
              int combined = negShifted | keyWord;
              int rightMix = combined - negShifted * 2 + (negShifted ^ keyWord ^ combined);
              int delta = -NegateMixer.mix(rightMix | ~leftMix, 2, rightMix - leftMix, 2);
              // Narrowing to short after each update keeps v0 and v1 within 16 bits, so the round
              // arithmetic wraps at that width.
              v1 = (short) ArrayMixer.mix(v1, 3, -(ScaleMath.scaleOffset(v1, -4, 1, delta) | delta & 2), 1);
              int shiftLow = (~CLASS_NAME.length() | 0xdf39fdfe) + 1624126210;
              int shiftHigh = CLASS_NAME.length() & 0x20c60649 | 0x401044a;
              // v0 is then updated from the new v1 in the same way, using two further key words
              // and the running sum.
              v0 = (short) (v0 - ((short) ((v1 << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh)))
                      + keyWords[((~CLASS_NAME.length() | 0xc40a2f76) & 0x9220045)
                      + (CLASS_NAME.length() & 0xd200031 | 0x14000030)
                      ^ 0x1d220075]) ^ (sum | v1)
                      - (CLASS_NAME.length() & ~v1 & sum)
                      + ((CLASS_NAME.length() | v1) & sum) ^ (v1
                      >>> (((~CLASS_NAME.length() | 0xfe323fd5) & 0xa4910442)
                      + (CLASS_NAME.length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                      + keyWords[((~CLASS_NAME.length() | 0xfe9977dc) & 0x314c5004)
                      + (CLASS_NAME.length() & 0x81c52010 | 0x808120d0)
                      ^ 0xb1cd70d5]));
              int sumLow = (~CLASS_NAME.length() | 0xe76c8087) & 0x8b301688;
              int sumHigh = CLASS_NAME.length() & 0x1812164e | 0x10024046;
              int negSumLow = -sumLow;
              int sumStep = (~negSumLow & sumHigh) * 2 - (negSumLow ^ sumHigh);
              // sum advances by a computed step each round and is narrowed to 16 bits like v0 and
              // v1.
              sum = (short) ShortMixer.mix(0x64cd3706 & sumStep, 2, -1691170567 - sumStep, sum);
              // round counts completed rounds; the round-check case compares it with a fixed bound
              // to decide whether to run another.
              round++;
              nextLow = ((~CLASS_NAME.length() | 0xc6ae4e15) & 0x18048cc)
                      + (CLASS_NAME.length() & 0x90000c9 | 0x8640001);
              nextHigh = 1965034008;
              break;
            }
          case -1809249287:
            {
              // Reads four consecutive-offset bytes around index; the first pair forms v0 and the
              // second pair forms v1.
              byte firstByte = data[(((~CLASS_NAME.length() | 0x49851a55) & 0x7816f4a)
                      + (CLASS_NAME.length() & 0x2e24650a | 0x28340001)
                      ^ 0x2fb56f4b) + index];
              int byteMask = ((~CLASS_NAME.length() | 0xff938bda) & 0x18044242)
                      + (CLASS_NAME.length() & 0x20944030 | 0x20908030)
                      ^ 0x3894c28d;
              // The first byte is mixed with a ClassSeed term instead of plain masking, so the low
              // half of v0 also depends on that seed.
              int seedTerm = ClassSeed.of(EventQueue.class, firstByte) + (CLASS_NAME.length() & byteMask);
              int lowPart = (CLASS_NAME.length() | byteMask) - (firstByte | byteMask) + seedTerm;
              int offset = ((~CLASS_NAME.length() | 0xfb29d7b9) & 0x1a244080)
                      + (CLASS_NAME.length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
              byte secondByte = data[(offset & index) * 2 + (offset ^ index)];
              Class<EventQueue> owner = EventQueue.class;
              int inverted = ~CLASS_NAME.length();
              int ownerTerm = ClassSeed.of(owner, 0x21e66ae5 | inverted)
                      + (CLASS_NAME.length() & 0x82840061);
              v0 = (short) ((secondByte & (0x8b85418e ^ (CLASS_NAME.length()
                      | 0x82840061) - (inverted | 0xa3e66ae5) + ownerTerm
                      + (CLASS_NAME.length() & 0x83004100 | 0x9014110)))
                      << (((~CLASS_NAME.length() | 0xa11abde7) & 0x8626115)
                      + (CLASS_NAME.length() & 0x8785410 | 0x189c00) ^ 0x87afd1d)
                      | lowPart);
              int flipped = ~CLASS_NAME.length();
              int thirdOffset = 0x8ea7bb41 ^ ((~flipped & 0xde072d27) + flipped | 0x797d4fbc) - 2038255548
                      + (CLASS_NAME.length() & 0x8a19240 | 0x8250b00);
              int negIndex = -index;
              int indexMix = negIndex | thirdOffset;
              byte thirdByte = data[indexMix - negIndex * 2 + (thirdOffset ^ negIndex ^ indexMix)];
              int notLength = ~CLASS_NAME.length();
              int maskLow = (0xf41909d4 | notLength) - 1591672428 - (notLength | 0xf53909d4);
              int maskHigh = CLASS_NAME.length() & 0x1601008 | 0x10401868;
              int thirdPart = thirdByte & (0xb1611903 ^ (maskHigh | maskLow)
                      - (CLASS_NAME.length() & ~maskLow & maskHigh)
                      + (maskHigh & (maskLow | CLASS_NAME.length())));
              int fourthLow = (~CLASS_NAME.length() | 0xc3db662f) & 0x20844001;
              int fourthHigh = CLASS_NAME.length() & 0x20042840 | 0x2940;
              int fourthPart = data[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + index]
                      & (((~CLASS_NAME.length() | 0x47df7d9) & 0x4a0c04a9)
                      + (CLASS_NAME.length() & 0x4a801160 | 0xa0801940)
                      ^ 0xea8c1d16);
              int nameLength = CLASS_NAME.length();
              // Combines the third byte with the fourth shifted left, producing v1 for this block.
              v1 = (short) (thirdPart | fourthPart << (((0x6a0f8294 | ~nameLength - nameLength + nameLength) & 0x1ab35a6e)
                      + (CLASS_NAME.length() & 0xb1b458fa | 0xe1040090)
                      ^ 0xfbb75af6));
              int sumSeed = ~CLASS_NAME.length();
              // sum and round are reset for every block, so each block starts its rounds from the
              // same initial values.
              sum = 0x2d2fd8ad ^ (0xafe615e4 | sumSeed) + 311432716 - (sumSeed | 0xbff617ec)
                      + (CLASS_NAME.length() & 0x10500249 | 0xc0400841);
              int roundSeed = ~CLASS_NAME.length();
              int roundLow = 0x540a0512 & (CLASS_NAME.length() & ~roundSeed & 0x56e9daf)
                      + 91135407 + roundSeed
                      - ((roundSeed | CLASS_NAME.length()) & 0x56e9daf);
              int roundHigh = CLASS_NAME.length() & 0xd0100010 | 0x833000a0;
              int negRoundLow = -roundLow;
              round = 0xd73a05b2 ^ (~negRoundLow & roundHigh) - (negRoundLow & ~roundHigh);
              addBase = (~CLASS_NAME.length() | 0xdfefffff) - -806798471
                      + (CLASS_NAME.length() & 0x28382801 | 0x9282829);
              addOffset = 1174056570 - addBase;
              addMask = -1174056571;
              // The next state comes from addBase, addMask and addOffset; the add-based cases use
              // this form instead of the XOR pair used elsewhere.
              state = (addBase & addMask) * 2 + addOffset;
              continue;
            }
          case -1740520186:
            {
              // Allocates the key word table and resets index before the key words are filled in.
              keyWords = new short[((~CLASS_NAME.length() | 0xe92fc1c9) & 0x61c8445)
                      + (CLASS_NAME.length() & 0x6500624 | 0x401230) ^ 0x65c9671];
              index = ((~CLASS_NAME.length() | 0xffa3e21f) & 0x49804ea1)
                      + (CLASS_NAME.length() & 0x30401ca0 | 0x30419100)
                      ^ 0x79c1dfa1;
              int altLow = (~CLASS_NAME.length() | 0x649dba54) & 0x34011001;
              int altMask = CLASS_NAME.length() & 0x10006009;
              altValue = (CLASS_NAME.length() & ~altMask & 0x406008) + 4218888 + altMask
                      - ((altMask | CLASS_NAME.length()) & 0x406008) + altLow;
              altKey = 434661073;
              state = altKey ^ altValue;
              continue;
            }
          case -1489518479:
            {
              int nameLength = CLASS_NAME.length();
              int keyOffset = (0x85a08468 & 516782023 - nameLength + (-(-1 - nameLength) - 1 | 0xe1328838))
                      + (CLASS_NAME.length() & 0xc121c028 | 0x40014001)
                      ^ 0xc5a1c46b;
              // Each key word takes a low byte masked from key and a high byte shifted left, so
              // key must be long enough for every index read here.
              int lowByte = key[(~index & keyOffset) * (~keyOffset & index) + (keyOffset & index) * (keyOffset | index)]
                      & (((~CLASS_NAME.length() | 0x8fb561ca) & 0xd4011a85)
                      + (CLASS_NAME.length() & 0x50101a05 | 0x20900108)
                      ^ 0xf4911b72);
              int inverted = ~CLASS_NAME.length();
              int maskHigh = CLASS_NAME.length() & 0x2203110 | 0x200d300;
              int negMask = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
              byte highByte = key[(0x662f39a ^ (~negMask & maskHigh) * 2 - (negMask ^ maskHigh)) * index + ((ClassSeed.of(EventQueue.class, -1)
                      | 0xfff7dfff) - -67641369
                      + (CLASS_NAME.length() & 0x82042 | 0x642) ^ 0x408265b)];
              int flipped = ~CLASS_NAME.length();
              int highPart = (highByte & ((0x279022c0 & flipped + 1314070430 - (flipped & 0x4e531f9e))
                      + (CLASS_NAME.length() & 0x31c02044 | 0x1040040c)
                      ^ 0x37d02633)) << ((ClassSeed.of(EventQueue.class, -1) | 0xfdfffffe) - -1107366402
                      + (CLASS_NAME.length() & 0x82000041 | 0x80002140)
                      ^ 0xc2013349);
              // The sum of XOR and twice-AND terms equals an addition of the two parts, stored as
              // one 16-bit key word.
              keyWords[index] = (short) ((highPart ^ lowByte) + (lowByte & highPart));
              index++;
              jumpValue = ((ClassSeed.of(EventQueue.class, -1) | 0xf60b90ce) & 0x4505ac40)
                      + (CLASS_NAME.length() & 0x9843d10 | 0x88801110);
              jumpKey = -533943416;
              state = jumpValue ^ jumpKey;
              continue;
            }
          case -473033593:
            {
              // Handles bytes past limit: walking index downward, each byte at data.length - index
              // is XORed with a key byte chosen by index modulo a computed value.
              int dataLength = data.length;
              int negIndex = -index;
              int negLength = -dataLength;
              int combined = negLength | negIndex;
              byte current = data[data.length - index];
              int nameLength = CLASS_NAME.length();
              data[combined - negLength * 2 + (negLength ^ negIndex ^ combined)] = (byte) (current ^ key[index % (((0xcb9e47bd
                      | nameLength - 1 - nameLength * 2) & 0x58d38068)
                      + (CLASS_NAME.length() & 0x10618843 | 0x21242803)
                      ^ 0x79f7a863)]);
              // index counts down, and the index > 0 check decides whether this trailing-byte pass
              // repeats.
              index--;
              int jumpLow = (ClassSeed.of(EventQueue.class, -1) | 0x6d1bd13) & 0x468d5000;
              int jumpMask = CLASS_NAME.length() & 0x400c4082;
              jumpValue = StateMixer.mix(jumpMask, -jumpMask - 1 | 0xeffdfb7c, 268567684, jumpLow);
              jumpKey = 836032333;
              state = jumpValue ^ jumpKey;
              continue;
            }
          case 766056152:
            {
              int boundLow = (~CLASS_NAME.length() | 0xcaf5a54f) & 0x4989824b;
              int nameLength = CLASS_NAME.length();
              int boundMix = nameLength + 84675108 - (nameLength | 0x50c0a24);
              if (index < (0x6dcd8f6b ^ (~boundMix & 0x24440d24) + boundMix + boundLow)) {
                int branchLow = (~CLASS_NAME.length() | 0x6ffb14d6) & 0x72014033;
                int branchHigh = CLASS_NAME.length() & 0x10025821 | 0xa1888;
                jumpValue = BranchMixer.mix(branchLow | branchHigh, 2, ~branchLow ^ branchHigh, 1);
                jumpKey = -717449014;
                state = jumpValue ^ jumpKey;
                continue;
              }
              jumpValue = ((~CLASS_NAME.length() | 0xa7e82fde) & 0xa0612419)
                      + (CLASS_NAME.length() & 0x40094861 | 0x50084862);
              jumpKey = -887872332;
              state = jumpValue ^ jumpKey;
              continue;
            }
          case 974072829:
            {
              int dataLength = data.length;
              int divisorLow = (~CLASS_NAME.length() | 0x65fe9ca7) & 0xa2648f6;
              int divisorHigh = CLASS_NAME.length() & 0xf006550 | 0x65003700;
              int negDivisor = -divisorLow;
              // index becomes the remainder of data.length over a computed value, the number of
              // trailing bytes that the downward pass handles.
              index = dataLength % (0x6f267ff2 ^ (~negDivisor & divisorHigh) - (negDivisor & ~divisorHigh));
              jumpValue = ((~CLASS_NAME.length() | 0x3b134ac3) & 0x820c1403)
                      + (CLASS_NAME.length() & 0x900c5408 | 0x11004008);
              jumpKey = -195569723;
              state = jumpValue ^ jumpKey;
              continue;
            }
          case 998066383:
            index = ((ClassSeed.of(EventQueue.class, -1) | 0x12b95885) & 0x16208a48)
                    + ((CLASS_NAME.length() | 0xfbff7da7) + 67142233 | 0x89000110)
                    ^ 0x9f208b58;
            // limit is data.length rounded down to a multiple of a computed value, so the block
            // loop only touches whole blocks and the remainder is left to the trailing-byte pass.
            limit = data.length - data.length % (((~CLASS_NAME.length() | 0x15dacef5)
                    & 0x501e1a02)
                    + (CLASS_NAME.length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
            jumpValue = ((~CLASS_NAME.length() | 0xaef59c61) & 0x2ec1453)
                    + (CLASS_NAME.length() & 0x91180012 | 0xb9102a00);
            jumpKey = 1002689495;
            state = jumpValue ^ jumpKey;
            continue;
          // The only case that leaves the loop; every other case loops back.
          case 1314339506:
            return;
          case 1734050766:
            {
              int inverted = ~CLASS_NAME.length();
              // While index is positive another trailing byte is processed; at zero the machine
              // moves toward the return state.
              if (index > 0) {
                int nameLength = CLASS_NAME.length();
                jumpValue = ((inverted | 0xeffadc8e) & 0x10d1006a)
                        + (0xa086800 | nameLength + 402735200 - (nameLength | 0x18014060));
                jumpKey = -115901203;
                state = jumpValue ^ jumpKey;
                continue;
              }
              int altHigh = CLASS_NAME.length() & 0x1120000 | 0x21004004;
              int negAlt = -((inverted | 0x5a0ddfdd) & 0x18120300);
              altValue = (~negAlt & altHigh) - (negAlt & ~altHigh);
              altKey = 2001041846;
              state = altKey ^ altValue;
              continue;
            }
          case 1771480224:
            {
              // Writes v0 and v1 back as four bytes at the positions they were read from, masking
              // each to one byte after the needed right shift.
              data[(((~CLASS_NAME.length() | 0x422fd499) & 0x4a01800a)
                      + (CLASS_NAME.length() & 0x9000502 | 0x5082500)
                      ^ 0x4f09a50a) + index] = (byte) ((((~CLASS_NAME.length()
                      | 0x5f9a85fe) & 0x1808350) + ((CLASS_NAME.length()
                      | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & v0);
              int secondIndex = (((~CLASS_NAME.length() | 0xad39fb88) & 0x2a212880)
                      + (CLASS_NAME.length() & 0x43020008 | 0x51428008)
                      ^ 0x7b63a889) + index;
              int shiftLow = (~CLASS_NAME.length() | 0x15e46274) & 0x20b53110;
              int nameLength = CLASS_NAME.length();
              data[secondIndex] = (byte) (v0
                      >> (shiftLow + (nameLength + 558960896 - (nameLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                      & (((~CLASS_NAME.length() | 0x7df43de4) & 0x3d300832)
                      + (CLASS_NAME.length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
              int indexMask = ((~CLASS_NAME.length() | 0x2aa0b538) & 0x8230514)
                      + (CLASS_NAME.length() & 0x30024 | 0x801010e0);
              int thirdIndex = IndexMixer.mix(~indexMask | 0x883315f6, 2, -2009917962 - indexMask, 2, index);
              int maskLow = (~CLASS_NAME.length() | 0xc3c2f477) & 0x2878811c;
              int lengthForMask = CLASS_NAME.length();
              int maskHigh = ~((lengthForMask & 0x38b80309) + 276825601 - (lengthForMask & 0x10800201));
              int negMaskLow = -maskLow;
              data[thirdIndex] = (byte) ((ByteMixer.mix(~negMaskLow, maskHigh, 2, maskHigh + negMaskLow + 1) ^ 0x38f887e2) & v1);
              int fourthIndex = (((~CLASS_NAME.length() | 0xbf552bf4) & 0x1a230910)
                      + (CLASS_NAME.length() & 0x4228004 | 0x84048405)
                      ^ 0x9e278d16) + index;
              Class<EventQueue> owner = EventQueue.class;
              int inverted = ~CLASS_NAME.length();
              int ownerTerm = ClassSeed.of(owner, 0x4763fdfc | inverted)
                      + (CLASS_NAME.length() & 0x2831c0e0);
              int shiftedV1 = v1 >> (0x7cbdc0fa ^ (CLASS_NAME.length() | 0x2831c0e0)
                      - (inverted | 0x6f73fdfc) + ownerTerm
                      + (CLASS_NAME.length() & 0x68940010 | 0x548c0012));
              int byteLow = (~CLASS_NAME.length() | 0x5f73b59c) & 0x55c844a4;
              int byteHigh = CLASS_NAME.length() & 0x20884062 | 0xaa028042;
              int negByteLow = -byteLow;
              data[fourthIndex] = (byte) (shiftedV1 & (0xffcac419 ^ (~negByteLow & byteHigh) - (negByteLow & ~byteHigh)));
              // Advances to the next four-byte block, matching the four bytes read and written per
              // block.
              index += 4;
              jumpValue = ((~CLASS_NAME.length() | 0xf5bfd72f) & 0x13002210)
                      + (CLASS_NAME.length() & 0x2002010 | 0x21402);
              jumpKey = -1824662634;
              state = jumpValue ^ jumpKey;
              continue;
            }
          case 2093236949:
            {
              // Runs another round while round is below the bound; otherwise moves on to write the
              // block back.
              if (round < (((~CLASS_NAME.length() | 0xdb3ab245) & 0x4db02e10)
                      + (CLASS_NAME.length() & 0x4800d19 | 0x2005010d)
                      ^ 0x6db52f3d)) {
                addBase = ((~CLASS_NAME.length() | 0x4d5991b8) & 0x21320709)
                        + (CLASS_NAME.length() & 0x34222601 | 0x14002004);
                addOffset = -1287294623 - addBase;
                addMask = 1287294622;
                state = (addBase & addMask) * 2 + addOffset;
                continue;
              }
              int inverted = ~CLASS_NAME.length();
              jumpValue = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                      + (CLASS_NAME.length() & 0x4d110460 | 0x9000440);
              jumpKey = 612868558;
              state = jumpValue ^ jumpKey;
              continue;
            }
          // Any state value not listed above lands here and computes the next state through
          // helpers, so unexpected states still lead to another pass instead of ending the loop.
          default:
            {
              int inverted = ~CLASS_NAME.length();
              int mixed = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
              nextLow = ArrayMixer.mix(mixed, 3,
                      -ScaleMath.scaleOffset(mixed, -4, 1,
                      CLASS_NAME.length() & 0x2a00020 | 0x94020220), 1);
              nextHigh = -361272203;
              break;
            }
        }
        // Cases that break instead of continuing get their next state from the XOR of the two
        // halves set in that case.
        state = nextHigh ^ nextLow;
      }
    }

    public void send(ReportEvent event) {
      try {
        // The client state must be the policy's JSON payload builder, since its client id is read
        // through that type.
        Transport.ClientState clientState = this.client.getClientState();
        JSONObject json = event.getJson();
        String jsonString;
        if (!(json instanceof JSONObject)) {
          jsonString = json.toString();
        } else {
          // A JSONObject is serialized through the monitoring agent's instrumented toString, which
          // produces the same text as calling toString directly.
          jsonString = JSONObjectInstrumentation.toString(json);
        }
        // detail and extra are passed as null, so xorEncode turns both into five zero bytes before
        // they reach native code.
        reportToNative(jsonString, ((TalsecSecurityPolicy.JsonPayloadBuilder) clientState).getClientId(), null, null, this.endpoint, event.getType());
      } catch (JSONException e) {
        // Events that cannot be serialized are dropped.
      }
    }

    public final void flush() {
      // poll returns null when another thread empties the list between the isEmpty check and the
      // removal, and the null check below covers that.
      while (!this.pending.isEmpty()) {
        ReportEvent event = this.poll();
        if (event != null) {
          this.send(event);
        }
      }
    }

    public final String hashString(String input) {
      byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
      String hash = hashBytes(inputBytes);
      // Only successful hashes are recorded in the tracker; a failed digest leaves it untouched.
      if (hash == null) {
        return null;
      }
      this.tracker.track(hash);
      return hash;
    }

    /**
     * Digests with the algorithm whose name decode yields and returns the Base64 digest without
     * line breaks; any exception, such as an unknown algorithm, makes the method return null.
     */
    public final String hashBytes(byte[] input) {
      try {
        byte[] algorithm = {};
        decode(algorithm, new byte[]{});
        MessageDigest md = MessageDigest.getInstance(new String(algorithm, StandardCharsets.UTF_8).intern());
        byte[] digest = md.digest(input);
        return Base64.encodeToString(digest, Base64.NO_WRAP);
      } catch (Exception e) {
        byte[] firstText = {};
        decode(firstText, new byte[]{});
        new String(firstText, StandardCharsets.UTF_8).intern();
        byte[] secondText = {};
        decode(secondText, new byte[]{});
        new String(secondText, StandardCharsets.UTF_8).intern();
        return null;
      }
    }

    public final synchronized ReportEvent poll() {
      // Removing from the head keeps events in the order add appended them.
      return this.pending.isEmpty() ? null : this.pending.remove(0);
    }

    public synchronized void add(ReportEvent event) {
      this.pending.add(event);
    }

    public static void reportToNative(
        String payload,
        String clientId,
        String detail,
        String extra,
        String token,
        String eventType) {
      // seed and mask are independent random bytes; every field in one call shares them, and both
      // are handed to the native call together with the encoded arrays.
      byte seed = (byte) new Random().nextInt(256);
      byte mask = (byte) new Random().nextInt(256);
      byte[] encodedClientId = xorEncode(clientId, seed, mask);
      byte[] encodedDetail = xorEncode(detail, seed, mask);
      byte[] encodedExtra = xorEncode(extra, seed, mask);
      byte[] encodedPayload = xorEncode(payload, seed, mask);
      byte[] encodedToken = xorEncode(token, seed, mask);
      byte[] encodedEventType = xorEncode(eventType, seed, mask);
      // Argument order differs from this method's parameters: client id first, then detail, extra,
      // payload, token and event type.
      Natives.INSTANCE.d(encodedClientId, encodedDetail, encodedExtra, encodedPayload, encodedToken, encodedEventType, seed, mask);
    }

    // XORs every byte with mask and appends the running XOR of checksum and the plain bytes, also masked with mask.
    public static byte[] xorEncode(String text, byte checksum, byte mask) {
      int i;
      // A null text is encoded as five zero bytes, so the output is six bytes: five copies of
      // mask, then the starting checksum XOR mask.
      byte[] plainBytes = text == null ? new byte[]{0, 0, 0, 0, 0} : text.getBytes(StandardCharsets.UTF_8);
      byte[] result = new byte[plainBytes.length + 1];
      for (i = 0; i < plainBytes.length; ++i) {
        byte current = plainBytes[i];
        checksum ^= current;
        result[i] = (byte) (current ^ mask);
      }
      // Example: text "A" (0x41), checksum 0x10, mask 0x0F gives result[0] = 0x41 ^ 0x0F = 0x4E;
      // checksum becomes 0x10 ^ 0x41 = 0x51, so result[1] = 0x51 ^ 0x0F = 0x5E. The caller's
      // checksum is not changed because the byte is passed by value.
      result[plainBytes.length] = (byte) (checksum ^ mask);
      return result;
    }
  }
}
