/*
 * Maps every crash-report type to a stateless, singleton field encoder, and defines those
 * encoders. configure pairs each nested CrashAnalysisReport class with a matching ...Model class
 * and gives both the same encoder instance, so both kinds of object are handled by the same code.
 * Each encoder builds its field keys once, from fixed strings, when its class initializes. Its
 * typed encode then passes the value's getter results to the r6.f_2 context one field at a time,
 * in a fixed order. The Object-typed encode overload only casts and forwards, so a value of the
 * wrong class fails with ClassCastException before any field is passed on.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.io.IOException;

/**
 * Registration table for all the encoders below. It holds no fields of its own, and because its
 * constructor is private, INSTANCE is its only object.
 */
public final class ReportEncodingConfig implements s6.a_2 {

    /**
     * Exposed as the interface type. configure reads no instance state, so this one object serves
     * every builder it is given.
     */
    public static final s6.a_2 INSTANCE = new ReportEncodingConfig();

    /**
     * Private, so that no object other than INSTANCE can be created.
     */
    private ReportEncodingConfig() {
    }

    /**
     * Makes 50 builder.a calls in 25 pairs, one pair per encoder class in this file. Each pair
     * gives the nested CrashAnalysisReport class first and the matching Model class second, both
     * with the same singleton. A new encoder added to this class must also get its pair here, or
     * nothing in this table points to it.
     */
    @Override
    public void configure(s6.b_2 builder) {
        // ReportModel is paired with ReportEncoder, whose Object overload casts to
        // CrashAnalysisReport. A ReportModel instance can therefore only get through that cast if
        // it is assignable to CrashAnalysisReport. The same holds for every Model class paired
        // below.
        builder.a(CrashAnalysisReport.class, ReportEncoder.INSTANCE);
        builder.a(ReportModel.class, ReportEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Sdk.class, SdkEncoder.INSTANCE);
        builder.a(SdkModel.class, SdkEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.App.class, AppEncoder.INSTANCE);
        builder.a(AppModel.class, AppEncoder.INSTANCE);

        // This is the report-level Device, handled by DeviceEncoder.
        // CrashAnalysisReport.Session.Event.Device further down is a different class with its own
        // EventDeviceEncoder, so the two registrations must not be swapped.
        builder.a(CrashAnalysisReport.Device.class, DeviceEncoder.INSTANCE);
        builder.a(DeviceModel.class, DeviceEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.User.class, UserEncoder.INSTANCE);
        builder.a(UserModel.class, UserEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Network.class, NetworkEncoder.INSTANCE);
        builder.a(NetworkModel.class, NetworkEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.class, SessionEncoder.INSTANCE);
        builder.a(SessionModel.class, SessionEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Log.class, LogEncoder.INSTANCE);
        builder.a(LogModel.class, LogEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.class, EventEncoder.INSTANCE);
        builder.a(EventModel.class, EventEncoder.INSTANCE);

        // Application here is the event-level CrashAnalysisReport.Session.Event.Application. It is
        // separate from the report-level App paired with AppEncoder above, and its encoder writes
        // different fields.
        builder.a(CrashAnalysisReport.Session.Event.Application.class, ApplicationEncoder.INSTANCE);
        builder.a(ApplicationModel.class, ApplicationEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Application.Execution.class, ExecutionEncoder.INSTANCE);
        builder.a(ExecutionModel.class, ExecutionEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Application.Execution.Thread.class, ThreadEncoder.INSTANCE);
        builder.a(ThreadModel.class, ThreadEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame.class, FrameEncoder.INSTANCE);
        builder.a(FrameModel.class, FrameEncoder.INSTANCE);

        // The class registered here is the nested report Exception under Execution, not
        // java.lang.Exception. Its nested path is what picks the class.
        builder.a(CrashAnalysisReport.Session.Event.Application.Execution.Exception.class, ExceptionEncoder.INSTANCE);
        builder.a(ExceptionModel.class, ExceptionEncoder.INSTANCE);

        // ApplicationExitInfo is nested directly in CrashAnalysisReport, not under Session, even
        // though the appExitInfo field is written by ExecutionEncoder.
        builder.a(CrashAnalysisReport.ApplicationExitInfo.class, ApplicationExitInfoEncoder.INSTANCE);
        builder.a(ApplicationExitInfoModel.class, ApplicationExitInfoEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch.class, BuildIdMappingEncoder.INSTANCE);
        builder.a(BuildIdMappingModel.class, BuildIdMappingEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.FilesPayload.class, FilesPayloadEncoder.INSTANCE);
        builder.a(FilesPayloadModel.class, FilesPayloadEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.FilesPayload.File.class, FileEncoder.INSTANCE);
        builder.a(FileModel.class, FileEncoder.INSTANCE);

        // CustomAttribute also sits directly under CrashAnalysisReport. Its customAttributes field
        // is written per event by ApplicationEncoder.
        builder.a(CrashAnalysisReport.CustomAttribute.class, CustomAttributeEncoder.INSTANCE);
        builder.a(CustomAttributeModel.class, CustomAttributeEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Application.ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        builder.a(ProcessDetailsModel.class, ProcessDetailsEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Device.class, EventDeviceEncoder.INSTANCE);
        builder.a(EventDeviceModel.class, EventDeviceEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.Memory.class, MemoryEncoder.INSTANCE);
        builder.a(MemoryModel.class, MemoryEncoder.INSTANCE);

        // These three pairs form a chain of encoders. RolloutsStateEncoder writes assignments,
        // RolloutAssignmentEncoder writes rolloutVariant, and RolloutVariantEncoder writes the two
        // ids.
        builder.a(CrashAnalysisReport.Session.Event.RolloutsState.class, RolloutsStateEncoder.INSTANCE);
        builder.a(RolloutsStateModel.class, RolloutsStateEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
        builder.a(RolloutAssignmentModel.class, RolloutAssignmentEncoder.INSTANCE);

        builder.a(CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant.class, RolloutVariantEncoder.INSTANCE);
        builder.a(RolloutVariantModel.class, RolloutVariantEncoder.INSTANCE);
    }

    /**
     * Encoder for a whole report, writing fifteen fields. Its sdk, app, device, user and network
     * fields have names that match encoders registered above. This class never calls those
     * encoders itself.
     */
    public static final class ReportEncoder implements r6.e_2 {

        /**
         * Package-private singleton. configure registers this one object for both
         * CrashAnalysisReport and ReportModel.
         */
        static final ReportEncoder INSTANCE = new ReportEncoder();

        /**
         * All fifteen keys are built once, at class initialization, and reused for every report.
         * Each key comes from the string given here, not from the getter name, so renaming a
         * getter leaves the key unchanged.
         */
        private static final r6.d_2 protocolVersionKey = r6.d_2.a("protocolVersion");
        private static final r6.d_2 platformKey = r6.d_2.a("platform");
        private static final r6.d_2 eventIdKey = r6.d_2.a("eventId");
        private static final r6.d_2 utdidKey = r6.d_2.a("utdid");
        private static final r6.d_2 sessionIdKey = r6.d_2.a("sessionId");
        private static final r6.d_2 uuidKey = r6.d_2.a("uuid");
        private static final r6.d_2 sdkKey = r6.d_2.a("sdk");
        private static final r6.d_2 appKey = r6.d_2.a("app");
        private static final r6.d_2 deviceKey = r6.d_2.a("device");
        private static final r6.d_2 userKey = r6.d_2.a("user");
        private static final r6.d_2 networkKey = r6.d_2.a("network");
        private static final r6.d_2 eventTimeKey = r6.d_2.a("eventTime");
        private static final r6.d_2 clientTimeKey = r6.d_2.a("clientTime");
        private static final r6.d_2 payloadKey = r6.d_2.a("payload");
        private static final r6.d_2 sampleRateKey = r6.d_2.a("sampleRate");

        private ReportEncoder() {
        }

        /**
         * Makes one ctx call per field, in the order the keys are declared, and returns nothing.
         * An IOException from any call ends the method, so the fields after it are not passed on
         * in that call.
         */
        public void encode(CrashAnalysisReport value, r6.f_2 ctx) throws IOException {
            ctx.d(protocolVersionKey, value.getProtocolVersion());
            ctx.d(platformKey, value.getPlatform());
            ctx.d(eventIdKey, value.getEventId());
            ctx.d(utdidKey, value.getUtdid());
            ctx.d(sessionIdKey, value.getSessionId());
            ctx.d(uuidKey, value.getUuid());
            // These five values go through d, the same method used for the ids above. This method
            // does not dispatch to SdkEncoder, AppEncoder or the others.
            ctx.d(sdkKey, value.getSdk());
            ctx.d(appKey, value.getApp());
            ctx.d(deviceKey, value.getDevice());
            ctx.d(userKey, value.getUser());
            ctx.d(networkKey, value.getNetwork());
            ctx.d(eventTimeKey, value.getEventTime());
            ctx.d(clientTimeKey, value.getClientTime());
            ctx.d(payloadKey, value.getPayload());
            // sampleRate is the only field in this file passed through g. Every other field uses
            // a, b, c or d, so keep g here if the getter keeps its type.
            ctx.g(sampleRateKey, value.getSampleRate());
        }

        /**
         * Entry point required by the interface. It casts both arguments and forwards them. A
         * value that is not a CrashAnalysisReport, or a context that is not an r6.f_2, throws
         * ClassCastException here.
         */
        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes the sdk's name and then its version. Its keys are separate objects from the
     * same-named keys in AppEncoder, DeviceEncoder and ThreadEncoder, because each encoder builds
     * its own.
     */
    public static final class SdkEncoder implements r6.e_2 {

        static final SdkEncoder INSTANCE = new SdkEncoder();

        private static final r6.d_2 nameKey = r6.d_2.a("name");
        private static final r6.d_2 versionKey = r6.d_2.a("version");

        private SdkEncoder() {
        }

        /**
         * The typed overload is public and can be called directly, which skips the cast in the
         * Object overload.
         */
        public void encode(CrashAnalysisReport.Sdk value, r6.f_2 ctx) throws IOException {
            ctx.d(nameKey, value.getName());
            ctx.d(versionKey, value.getVersion());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Sdk) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes seven app fields in declaration order. debuggable is the only one passed through c;
     * the rest go through d.
     */
    public static final class AppEncoder implements r6.e_2 {

        static final AppEncoder INSTANCE = new AppEncoder();

        private static final r6.d_2 nameKey = r6.d_2.a("name");
        private static final r6.d_2 versionKey = r6.d_2.a("version");
        private static final r6.d_2 buildKey = r6.d_2.a("build");
        private static final r6.d_2 channelKey = r6.d_2.a("channel");
        private static final r6.d_2 debuggableKey = r6.d_2.a("debuggable");
        private static final r6.d_2 developmentPlatformKey = r6.d_2.a("developmentPlatform");
        private static final r6.d_2 developmentPlatformVersionKey = r6.d_2.a("developmentPlatformVersion");

        private AppEncoder() {
        }

        public void encode(CrashAnalysisReport.App value, r6.f_2 ctx) throws IOException {
            ctx.d(nameKey, value.getName());
            ctx.d(versionKey, value.getVersion());
            ctx.d(buildKey, value.getBuild());
            ctx.d(channelKey, value.getChannel());
            // debuggable uses c, as DeviceEncoder does for simulator and jailbroken, rather than
            // d.
            ctx.c(debuggableKey, value.getDebuggable());
            ctx.d(developmentPlatformKey, value.getDevelopmentPlatform());
            ctx.d(developmentPlatformVersionKey, value.getDevelopmentPlatformVersion());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            // Casts and forwards. A ReportModel or any other non-App value fails here with
            // ClassCastException.
            encode((CrashAnalysisReport.App) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes fifteen report-level device fields through four ctx methods: arch, cores and state go
     * through b; ram and diskSpace go through a; simulator and jailbroken go through c; everything
     * else goes through d. Changing a getter's return type may mean moving its line to a different
     * ctx method.
     */
    public static final class DeviceEncoder implements r6.e_2 {

        static final DeviceEncoder INSTANCE = new DeviceEncoder();

        private static final r6.d_2 brandKey = r6.d_2.a("brand");
        private static final r6.d_2 modelKey = r6.d_2.a("model");
        private static final r6.d_2 osKey = r6.d_2.a("os");
        private static final r6.d_2 versionKey = r6.d_2.a("version");
        private static final r6.d_2 languageKey = r6.d_2.a("language");
        private static final r6.d_2 resolutionKey = r6.d_2.a("resolution");
        private static final r6.d_2 archKey = r6.d_2.a("arch");
        private static final r6.d_2 coresKey = r6.d_2.a("cores");
        private static final r6.d_2 ramKey = r6.d_2.a("ram");
        private static final r6.d_2 diskSpaceKey = r6.d_2.a("diskSpace");
        private static final r6.d_2 simulatorKey = r6.d_2.a("simulator");
        private static final r6.d_2 stateKey = r6.d_2.a("state");
        private static final r6.d_2 manufacturerKey = r6.d_2.a("manufacturer");
        private static final r6.d_2 modelClassKey = r6.d_2.a("modelClass");
        private static final r6.d_2 jailbrokenKey = r6.d_2.a("jailbroken");

        private DeviceEncoder() {
        }

        public void encode(CrashAnalysisReport.Device value, r6.f_2 ctx) throws IOException {
            ctx.d(brandKey, value.getBrand());
            ctx.d(modelKey, value.getModel());
            ctx.d(osKey, value.getOs());
            ctx.d(versionKey, value.getVersion());
            ctx.d(languageKey, value.getLanguage());
            ctx.d(resolutionKey, value.getResolution());
            // arch goes through b here, while BuildIdMappingEncoder passes its own arch field
            // through d, so the two arch fields are not handed over the same way.
            ctx.b(archKey, value.getArch());
            ctx.b(coresKey, value.getCores());
            ctx.a(ramKey, value.getRam());
            ctx.a(diskSpaceKey, value.getDiskSpace());
            // Uses the is-prefixed getters, unlike the get-prefixed ones around it. The key
            // strings, simulator and jailbroken, drop the prefix.
            ctx.c(simulatorKey, value.isSimulator());
            ctx.b(stateKey, value.getState());
            ctx.d(manufacturerKey, value.getManufacturer());
            ctx.d(modelClassKey, value.getModelClass());
            ctx.c(jailbrokenKey, value.isJailbroken());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Device) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes id and then nick, both through d. ReportEncoder and ApplicationEncoder each have a
     * separate user key, and both keys are built from the string "user".
     */
    public static final class UserEncoder implements r6.e_2 {

        static final UserEncoder INSTANCE = new UserEncoder();

        private static final r6.d_2 idKey = r6.d_2.a("id");
        private static final r6.d_2 nickKey = r6.d_2.a("nick");

        private UserEncoder() {
        }

        /**
         * Two calls in a fixed order; an IOException on id means nick is not passed on.
         */
        public void encode(CrashAnalysisReport.User value, r6.f_2 ctx) throws IOException {
            ctx.d(idKey, value.getId());
            ctx.d(nickKey, value.getNick());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.User) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes carrier and then access through d. As with user, ReportEncoder and ApplicationEncoder
     * each hold their own network key.
     */
    public static final class NetworkEncoder implements r6.e_2 {

        static final NetworkEncoder INSTANCE = new NetworkEncoder();

        private static final r6.d_2 carrierKey = r6.d_2.a("carrier");
        private static final r6.d_2 accessKey = r6.d_2.a("access");

        private NetworkEncoder() {
        }

        public void encode(CrashAnalysisReport.Network value, r6.f_2 ctx) throws IOException {
            ctx.d(carrierKey, value.getCarrier());
            ctx.d(accessKey, value.getAccess());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Network) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes six session fields: the identifier, two times, a crashed flag, the log and the
     * events.
     */
    public static final class SessionEncoder implements r6.e_2 {

        static final SessionEncoder INSTANCE = new SessionEncoder();

        private static final r6.d_2 identifierKey = r6.d_2.a("identifier");
        private static final r6.d_2 startedAtKey = r6.d_2.a("startedAt");
        private static final r6.d_2 endedAtKey = r6.d_2.a("endedAt");
        private static final r6.d_2 crashedKey = r6.d_2.a("crashed");
        private static final r6.d_2 logKey = r6.d_2.a("log");
        private static final r6.d_2 eventsKey = r6.d_2.a("events");

        private SessionEncoder() {
        }

        public void encode(CrashAnalysisReport.Session value, r6.f_2 ctx) throws IOException {
            // The identifier is taken as the byte array from getIdentifierUtf8Bytes, not from a
            // string getter. It therefore reaches d as bytes, and the key is still named
            // identifier.
            byte[] idBytes = value.getIdentifierUtf8Bytes();
            ctx.d(identifierKey, idBytes);
            // startedAt goes through a, while endedAt goes through d on the next line. The two
            // times are handed over by different ctx methods, so their getters need not return the
            // same type.
            ctx.a(startedAtKey, value.getStartedAt());
            ctx.d(endedAtKey, value.getEndedAt());
            ctx.c(crashedKey, value.isCrashed());
            ctx.d(logKey, value.getLog());
            // events is passed as whatever getEvents returns; this method never calls EventEncoder
            // itself.
            ctx.d(eventsKey, value.getEvents());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            // Casts and forwards. The SessionModel pairing relies on that class being assignable
            // to CrashAnalysisReport.Session.
            encode((CrashAnalysisReport.Session) value, (r6.f_2) ctx);
        }
    }

    /**
     * Single-field encoder: the content of a session log, passed through d.
     */
    public static final class LogEncoder implements r6.e_2 {

        static final LogEncoder INSTANCE = new LogEncoder();

        private static final r6.d_2 contentKey = r6.d_2.a("content");

        private LogEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Log value, r6.f_2 ctx) throws IOException {
            ctx.d(contentKey, value.getContent());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Log) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes seven per-event fields. timestamp is the only one passed through a; the other six go
     * through d.
     */
    public static final class EventEncoder implements r6.e_2 {

        static final EventEncoder INSTANCE = new EventEncoder();

        private static final r6.d_2 timestampKey = r6.d_2.a("timestamp");
        private static final r6.d_2 typeKey = r6.d_2.a("type");
        private static final r6.d_2 appKey = r6.d_2.a("app");
        private static final r6.d_2 deviceKey = r6.d_2.a("device");
        private static final r6.d_2 memoryKey = r6.d_2.a("memory");
        private static final r6.d_2 logcatKey = r6.d_2.a("logcat");
        private static final r6.d_2 rolloutsKey = r6.d_2.a("rollouts");

        private EventEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event value, r6.f_2 ctx) throws IOException {
            ctx.a(timestampKey, value.getTimestamp());
            ctx.d(typeKey, value.getType());
            // app, device, memory and rollouts have names that match the Application, EventDevice,
            // Memory and RolloutsState encoders. Here they are handed to d like logcat and type.
            ctx.d(appKey, value.getApp());
            ctx.d(deviceKey, value.getDevice());
            ctx.d(memoryKey, value.getMemory());
            ctx.d(logcatKey, value.getLogcat());
            ctx.d(rolloutsKey, value.getRollouts());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes nine per-event application fields. uiOrientation is the only one passed through b;
     * background goes through d, not c.
     */
    public static final class ApplicationEncoder implements r6.e_2 {

        static final ApplicationEncoder INSTANCE = new ApplicationEncoder();

        private static final r6.d_2 executionKey = r6.d_2.a("execution");
        private static final r6.d_2 customAttributesKey = r6.d_2.a("customAttributes");
        private static final r6.d_2 internalKeysKey = r6.d_2.a("internalKeys");
        private static final r6.d_2 backgroundKey = r6.d_2.a("background");
        /**
         * Two separate process-details fields, currentProcessDetails and appProcessDetails, each
         * with its own key string.
         */
        private static final r6.d_2 currentProcessDetailsKey = r6.d_2.a("currentProcessDetails");
        private static final r6.d_2 appProcessDetailsKey = r6.d_2.a("appProcessDetails");
        private static final r6.d_2 uiOrientationKey = r6.d_2.a("uiOrientation");
        private static final r6.d_2 userKey = r6.d_2.a("user");
        private static final r6.d_2 networkKey = r6.d_2.a("network");

        private ApplicationEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Application value, r6.f_2 ctx) throws IOException {
            ctx.d(executionKey, value.getExecution());
            ctx.d(customAttributesKey, value.getCustomAttributes());
            ctx.d(internalKeysKey, value.getInternalKeys());
            ctx.d(backgroundKey, value.getBackground());
            ctx.d(currentProcessDetailsKey, value.getCurrentProcessDetails());
            ctx.d(appProcessDetailsKey, value.getAppProcessDetails());
            // uiOrientation goes through b, matching the orientation field in EventDeviceEncoder.
            ctx.b(uiOrientationKey, value.getUiOrientation());
            ctx.d(userKey, value.getUser());
            ctx.d(networkKey, value.getNetwork());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes the four execution fields (threads, exception, appExitInfo and ndkPayload), all
     * through d.
     */
    public static final class ExecutionEncoder implements r6.e_2 {

        static final ExecutionEncoder INSTANCE = new ExecutionEncoder();

        private static final r6.d_2 threadsKey = r6.d_2.a("threads");
        private static final r6.d_2 exceptionKey = r6.d_2.a("exception");
        /**
         * The key string appExitInfo is shorter than the registered class name
         * ApplicationExitInfo. The key follows this string only.
         */
        private static final r6.d_2 appExitInfoKey = r6.d_2.a("appExitInfo");
        private static final r6.d_2 ndkPayloadKey = r6.d_2.a("ndkPayload");

        private ExecutionEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Application.Execution value, r6.f_2 ctx) throws IOException {
            ctx.d(threadsKey, value.getThreads());
            ctx.d(exceptionKey, value.getException());
            ctx.d(appExitInfoKey, value.getAppExitInfo());
            ctx.d(ndkPayloadKey, value.getNdkPayload());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application.Execution) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes a thread's name, importance and frames. importance goes through b, as it does in
     * FrameEncoder, ApplicationExitInfoEncoder and ProcessDetailsEncoder.
     */
    public static final class ThreadEncoder implements r6.e_2 {

        static final ThreadEncoder INSTANCE = new ThreadEncoder();

        private static final r6.d_2 nameKey = r6.d_2.a("name");
        private static final r6.d_2 importanceKey = r6.d_2.a("importance");
        private static final r6.d_2 framesKey = r6.d_2.a("frames");

        private ThreadEncoder() {
        }

        /**
         * Three calls in order: name through d, importance through b, frames through d.
         */
        public void encode(CrashAnalysisReport.Session.Event.Application.Execution.Thread value, r6.f_2 ctx) throws IOException {
            ctx.d(nameKey, value.getName());
            ctx.b(importanceKey, value.getImportance());
            ctx.d(framesKey, value.getFrames());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application.Execution.Thread) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes five frame fields. pc and offset go through a, importance through b, and symbol and
     * file through d.
     */
    public static final class FrameEncoder implements r6.e_2 {

        static final FrameEncoder INSTANCE = new FrameEncoder();

        private static final r6.d_2 pcKey = r6.d_2.a("pc");
        private static final r6.d_2 symbolKey = r6.d_2.a("symbol");
        private static final r6.d_2 fileKey = r6.d_2.a("file");
        private static final r6.d_2 offsetKey = r6.d_2.a("offset");
        private static final r6.d_2 importanceKey = r6.d_2.a("importance");

        private FrameEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame value, r6.f_2 ctx) throws IOException {
            // pc and offset share the a method, so their getters are handed over the same way,
            // unlike importance.
            ctx.a(pcKey, value.getPc());
            ctx.d(symbolKey, value.getSymbol());
            ctx.d(fileKey, value.getFile());
            ctx.a(offsetKey, value.getOffset());
            ctx.b(importanceKey, value.getImportance());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes five exception fields. Only overflowCount uses b; type, reason, frames and causedBy
     * go through d.
     */
    public static final class ExceptionEncoder implements r6.e_2 {

        static final ExceptionEncoder INSTANCE = new ExceptionEncoder();

        private static final r6.d_2 typeKey = r6.d_2.a("type");
        private static final r6.d_2 reasonKey = r6.d_2.a("reason");
        private static final r6.d_2 framesKey = r6.d_2.a("frames");
        private static final r6.d_2 causedByKey = r6.d_2.a("causedBy");
        private static final r6.d_2 overflowCountKey = r6.d_2.a("overflowCount");

        private ExceptionEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Application.Execution.Exception value, r6.f_2 ctx) throws IOException {
            ctx.d(typeKey, value.getType());
            ctx.d(reasonKey, value.getReason());
            ctx.d(framesKey, value.getFrames());
            // causedBy is passed on through d like frames; this method makes no call to
            // ExceptionEncoder for it.
            ctx.d(causedByKey, value.getCausedBy());
            ctx.b(overflowCountKey, value.getOverflowCount());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application.Execution.Exception) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes nine exit-info fields. pid, reasonCode and importance go through b; pss, rss and
     * timestamp go through a; processName, traceFile and buildIdMappingForArch go through d.
     */
    public static final class ApplicationExitInfoEncoder implements r6.e_2 {

        static final ApplicationExitInfoEncoder INSTANCE = new ApplicationExitInfoEncoder();

        private static final r6.d_2 pidKey = r6.d_2.a("pid");
        private static final r6.d_2 processNameKey = r6.d_2.a("processName");
        private static final r6.d_2 reasonCodeKey = r6.d_2.a("reasonCode");
        private static final r6.d_2 importanceKey = r6.d_2.a("importance");
        private static final r6.d_2 pssKey = r6.d_2.a("pss");
        private static final r6.d_2 rssKey = r6.d_2.a("rss");
        private static final r6.d_2 timestampKey = r6.d_2.a("timestamp");
        private static final r6.d_2 traceFileKey = r6.d_2.a("traceFile");
        private static final r6.d_2 buildIdMappingForArchKey = r6.d_2.a("buildIdMappingForArch");

        private ApplicationExitInfoEncoder() {
        }

        public void encode(CrashAnalysisReport.ApplicationExitInfo value, r6.f_2 ctx) throws IOException {
            // The pid and processName keys here are separate objects from the same-named keys in
            // ProcessDetailsEncoder, and this class writes them in the opposite order.
            ctx.b(pidKey, value.getPid());
            ctx.d(processNameKey, value.getProcessName());
            ctx.b(reasonCodeKey, value.getReasonCode());
            ctx.b(importanceKey, value.getImportance());
            ctx.a(pssKey, value.getPss());
            ctx.a(rssKey, value.getRss());
            ctx.a(timestampKey, value.getTimestamp());
            ctx.d(traceFileKey, value.getTraceFile());
            ctx.d(buildIdMappingForArchKey, value.getBuildIdMappingForArch());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.ApplicationExitInfo) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes arch, libraryName and buildId, all through d.
     */
    public static final class BuildIdMappingEncoder implements r6.e_2 {

        static final BuildIdMappingEncoder INSTANCE = new BuildIdMappingEncoder();

        private static final r6.d_2 archKey = r6.d_2.a("arch");
        private static final r6.d_2 libraryNameKey = r6.d_2.a("libraryName");
        private static final r6.d_2 buildIdKey = r6.d_2.a("buildId");

        private BuildIdMappingEncoder() {
        }

        public void encode(CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch value, r6.f_2 ctx) throws IOException {
            ctx.d(archKey, value.getArch());
            ctx.d(libraryNameKey, value.getLibraryName());
            ctx.d(buildIdKey, value.getBuildId());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes the files and then the orgId of a files payload, both through d.
     */
    public static final class FilesPayloadEncoder implements r6.e_2 {

        static final FilesPayloadEncoder INSTANCE = new FilesPayloadEncoder();

        private static final r6.d_2 filesKey = r6.d_2.a("files");
        private static final r6.d_2 orgIdKey = r6.d_2.a("orgId");

        private FilesPayloadEncoder() {
        }

        public void encode(CrashAnalysisReport.FilesPayload value, r6.f_2 ctx) throws IOException {
            ctx.d(filesKey, value.getFiles());
            ctx.d(orgIdKey, value.getOrgId());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.FilesPayload) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes a file's filename and then its contents, both through d.
     */
    public static final class FileEncoder implements r6.e_2 {

        static final FileEncoder INSTANCE = new FileEncoder();

        private static final r6.d_2 filenameKey = r6.d_2.a("filename");
        private static final r6.d_2 contentsKey = r6.d_2.a("contents");

        private FileEncoder() {
        }

        public void encode(CrashAnalysisReport.FilesPayload.File value, r6.f_2 ctx) throws IOException {
            ctx.d(filenameKey, value.getFilename());
            ctx.d(contentsKey, value.getContents());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.FilesPayload.File) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes the key and then the value of a custom attribute. The field names keyKey and valueKey
     * hold the keys built from the strings key and value.
     */
    public static final class CustomAttributeEncoder implements r6.e_2 {

        static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();

        private static final r6.d_2 keyKey = r6.d_2.a("key");
        private static final r6.d_2 valueKey = r6.d_2.a("value");

        private CustomAttributeEncoder() {
        }

        public void encode(CrashAnalysisReport.CustomAttribute value, r6.f_2 ctx) throws IOException {
            ctx.d(keyKey, value.getKey());
            ctx.d(valueKey, value.getValue());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.CustomAttribute) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes four process fields. processName goes through d, pid and importance through b, and
     * the defaultProcess flag through c.
     */
    public static final class ProcessDetailsEncoder implements r6.e_2 {

        static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();

        private static final r6.d_2 processNameKey = r6.d_2.a("processName");
        private static final r6.d_2 pidKey = r6.d_2.a("pid");
        private static final r6.d_2 importanceKey = r6.d_2.a("importance");
        private static final r6.d_2 defaultProcessKey = r6.d_2.a("defaultProcess");

        private ProcessDetailsEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Application.ProcessDetails value, r6.f_2 ctx) throws IOException {
            ctx.d(processNameKey, value.getProcessName());
            ctx.b(pidKey, value.getPid());
            ctx.b(importanceKey, value.getImportance());
            // The key string is defaultProcess, although the getter is isDefaultProcess.
            ctx.c(defaultProcessKey, value.isDefaultProcess());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Application.ProcessDetails) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes six event-level device fields. batteryLevel goes through d, but batteryVelocity goes
     * through b, so the two battery values are handed over by different methods.
     */
    public static final class EventDeviceEncoder implements r6.e_2 {

        static final EventDeviceEncoder INSTANCE = new EventDeviceEncoder();

        private static final r6.d_2 batteryLevelKey = r6.d_2.a("batteryLevel");
        private static final r6.d_2 batteryVelocityKey = r6.d_2.a("batteryVelocity");
        private static final r6.d_2 proximityOnKey = r6.d_2.a("proximityOn");
        private static final r6.d_2 orientationKey = r6.d_2.a("orientation");
        private static final r6.d_2 ramUsedKey = r6.d_2.a("ramUsed");
        private static final r6.d_2 diskUsedKey = r6.d_2.a("diskUsed");

        private EventDeviceEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Device value, r6.f_2 ctx) throws IOException {
            ctx.d(batteryLevelKey, value.getBatteryLevel());
            ctx.b(batteryVelocityKey, value.getBatteryVelocity());
            ctx.c(proximityOnKey, value.isProximityOn());
            ctx.b(orientationKey, value.getOrientation());
            // ramUsed and diskUsed go through a, as ram and diskSpace do in DeviceEncoder.
            ctx.a(ramUsedKey, value.getRamUsed());
            ctx.a(diskUsedKey, value.getDiskUsed());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Device) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes sixteen memory fields. memoryStat is the only one passed through d; the other fifteen
     * go through b.
     */
    public static final class MemoryEncoder implements r6.e_2 {

        static final MemoryEncoder INSTANCE = new MemoryEncoder();

        private static final r6.d_2 dalvikPrivateDirtyKey = r6.d_2.a("dalvikPrivateDirty");
        private static final r6.d_2 dalvikPssKey = r6.d_2.a("dalvikPss");
        private static final r6.d_2 dalvikSharedDirtyKey = r6.d_2.a("dalvikSharedDirty");
        private static final r6.d_2 nativePrivateDirtyKey = r6.d_2.a("nativePrivateDirty");
        private static final r6.d_2 nativePssKey = r6.d_2.a("nativePss");
        private static final r6.d_2 nativeSharedDirtyKey = r6.d_2.a("nativeSharedDirty");
        private static final r6.d_2 otherPrivateDirtyKey = r6.d_2.a("otherPrivateDirty");
        private static final r6.d_2 otherPssKey = r6.d_2.a("otherPss");
        private static final r6.d_2 otherSharedDirtyKey = r6.d_2.a("otherSharedDirty");
        private static final r6.d_2 memoryStatKey = r6.d_2.a("memoryStat");
        private static final r6.d_2 totalSwappablePssKey = r6.d_2.a("totalSwappablePss");
        private static final r6.d_2 totalSharedDirtyKey = r6.d_2.a("totalSharedDirty");
        private static final r6.d_2 totalSharedCleanKey = r6.d_2.a("totalSharedClean");
        private static final r6.d_2 totalPssKey = r6.d_2.a("totalPss");
        private static final r6.d_2 totalPrivateDirtyKey = r6.d_2.a("totalPrivateDirty");
        private static final r6.d_2 totalPrivateCleanKey = r6.d_2.a("totalPrivateClean");

        private MemoryEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.Memory value, r6.f_2 ctx) throws IOException {
            ctx.b(dalvikPrivateDirtyKey, value.getDalvikPrivateDirty());
            ctx.b(dalvikPssKey, value.getDalvikPss());
            ctx.b(dalvikSharedDirtyKey, value.getDalvikSharedDirty());
            ctx.b(nativePrivateDirtyKey, value.getNativePrivateDirty());
            ctx.b(nativePssKey, value.getNativePss());
            ctx.b(nativeSharedDirtyKey, value.getNativeSharedDirty());
            ctx.b(otherPrivateDirtyKey, value.getOtherPrivateDirty());
            ctx.b(otherPssKey, value.getOtherPss());
            ctx.b(otherSharedDirtyKey, value.getOtherSharedDirty());
            // memoryStat sits between the per-area values and the totals. Its position follows the
            // key declarations above.
            ctx.d(memoryStatKey, value.getMemoryStat());
            ctx.b(totalSwappablePssKey, value.getTotalSwappablePss());
            ctx.b(totalSharedDirtyKey, value.getTotalSharedDirty());
            ctx.b(totalSharedCleanKey, value.getTotalSharedClean());
            ctx.b(totalPssKey, value.getTotalPss());
            ctx.b(totalPrivateDirtyKey, value.getTotalPrivateDirty());
            ctx.b(totalPrivateCleanKey, value.getTotalPrivateClean());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.Memory) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes one field. The key string is assignments, but the getter is getRolloutAssignments, so
     * renaming the getter does not change the key.
     */
    public static final class RolloutsStateEncoder implements r6.e_2 {

        static final RolloutsStateEncoder INSTANCE = new RolloutsStateEncoder();

        private static final r6.d_2 assignmentsKey = r6.d_2.a("assignments");

        private RolloutsStateEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.RolloutsState value, r6.f_2 ctx) throws IOException {
            ctx.d(assignmentsKey, value.getRolloutAssignments());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.RolloutsState) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes four assignment fields. templateVersion is the only one passed through a;
     * rolloutVariant, parameterKey and parameterValue go through d.
     */
    public static final class RolloutAssignmentEncoder implements r6.e_2 {

        static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

        private static final r6.d_2 rolloutVariantKey = r6.d_2.a("rolloutVariant");
        private static final r6.d_2 parameterKeyKey = r6.d_2.a("parameterKey");
        private static final r6.d_2 parameterValueKey = r6.d_2.a("parameterValue");
        private static final r6.d_2 templateVersionKey = r6.d_2.a("templateVersion");

        private RolloutAssignmentEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.RolloutAssignment value, r6.f_2 ctx) throws IOException {
            ctx.d(rolloutVariantKey, value.getRolloutVariant());
            ctx.d(parameterKeyKey, value.getParameterKey());
            ctx.d(parameterValueKey, value.getParameterValue());
            ctx.a(templateVersionKey, value.getTemplateVersion());
        }

        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.RolloutAssignment) value, (r6.f_2) ctx);
        }
    }

    /**
     * Writes rolloutId and then variantId, both through d. This is the last link in the rollout
     * chain registered in configure.
     */
    public static final class RolloutVariantEncoder implements r6.e_2 {

        static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();

        private static final r6.d_2 rolloutIdKey = r6.d_2.a("rolloutId");
        private static final r6.d_2 variantIdKey = r6.d_2.a("variantId");

        private RolloutVariantEncoder() {
        }

        public void encode(CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant value, r6.f_2 ctx) throws IOException {
            ctx.d(rolloutIdKey, value.getRolloutId());
            ctx.d(variantIdKey, value.getVariantId());
        }

        /**
         * Casts and forwards, like every other encoder's Object overload. A RolloutVariantModel
         * only gets through if it is assignable to the nested RolloutVariant class.
         */
        @Override
        public void encode(Object value, Object ctx) throws IOException {
            encode((CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant) value, (r6.f_2) ctx);
        }
    }
}
