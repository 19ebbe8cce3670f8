/*
 * Converts crash analysis reports, and the parts nested inside them, between JSON text and the
 * CrashAnalysisReport model. Encoding uses one shared JsonEncoder that the static block builds
 * once. Decoding is hand-written recursive descent over an android.util.JsonReader, with one parse
 * method per model type, and each method fills that type's builder. decodeReport starts at
 * parseReport and descends through SDK, app, session, events, application, execution, threads,
 * frames, exceptions and files. The public static read methods let other code parse a single
 * nested object from a reader it already holds, and each per-type parse method consumes exactly
 * one JSON object and leaves the reader just past it.
 */
package com.aliyun.emas.apm.crash;

import android.util.Base64;
import android.util.JsonReader;

import com.aliyun.emas.apm.crash.internal.model.CrashAnalysisReport;
import com.aliyun.emas.apm.crash.internal.model.ReportEncodingConfig;
import encoding.Encoder;
import encodingconfig.EncoderConfig;
import jsonencoding.JsonEncoder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances hold no state of their own. The encode and decode methods touch only the static
 * encoder or a reader created for that call, so one instance behaves the same as many.
 */
public class CrashAnalysisReportCodec {

    /**
     * Shared by every instance and every encode call. It is assigned once when the class loads and
     * never reassigned, and it is typed as Encoder while each encode method casts it to
     * JsonEncoder to get a string.
     */
    private static final Encoder encoder;

    static {
        final EncoderConfig encoderConfig = new EncoderConfig();
        // The report model's encoding rules are registered on the config before the encoder
        // exists. The encoder is constructed from this config at the end of the block, so any
        // change to the config has to come before that construction.
        ReportEncodingConfig.INSTANCE.configure(encoderConfig);
        // The omitNullsEnabled flag is switched on after the model rules are applied and before
        // the JsonEncoder is built from the config.
        encoderConfig.omitNullsEnabled = true;
        encoder = new JsonEncoder(encoderConfig);
    }

    /**
     * For callers that already hold a reader positioned at an event object. It consumes that
     * object, returns the event and leaves the reader after the closing brace. The caller owns and
     * closes the reader, and unlike decodeEvent, an IllegalStateException from a wrong token type
     * is not converted to IOException here.
     */
    public static CrashAnalysisReport.Session.Event readEvent(JsonReader jsonReader) throws IOException {
        return parseEvent(jsonReader);
    }

    /**
     * Same contract as readEvent, for one key/value attribute object: the caller positions the
     * reader, and exactly one object is consumed.
     */
    public static CrashAnalysisReport.CustomAttribute readCustomAttribute(JsonReader jsonReader) throws IOException {
        return parseCustomAttribute(jsonReader);
    }

    /**
     * Same contract as readEvent, for one file entry, including the Base64 decoding of its
     * contents.
     */
    public static CrashAnalysisReport.FilesPayload.File readFilesPayloadFile(JsonReader jsonReader) throws IOException {
        return parseFilesPayloadFile(jsonReader);
    }

    /**
     * Same contract as readEvent, for a single frame object.
     */
    public static CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame readThreadFrame(JsonReader jsonReader) throws IOException {
        return parseFrame(jsonReader);
    }

    /**
     * Same contract as readEvent, for one architecture mapping object.
     */
    public static CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch readBuildIdMappingForArch(JsonReader jsonReader) throws IOException {
        return parseBuildIdMapping(jsonReader);
    }

    /**
     * Same contract as readEvent, for one process details object, on a reader the caller already
     * has open.
     */
    public static CrashAnalysisReport.Session.Event.Application.ProcessDetails readProcessDetails(
            JsonReader jsonReader) throws IOException {
        return parseProcessDetails(jsonReader);
    }

    /**
     * Same contract as readEvent, for one thread object, including the rule that turns an empty
     * frames array into null.
     */
    public static CrashAnalysisReport.Session.Event.Application.Execution.Thread readThread(JsonReader jsonReader) throws IOException {
        return parseThread(jsonReader);
    }

    /**
     * Reads one object of the form {"key": ..., "value": ...} with both members read as strings,
     * so {"key":"k","value":"v"} sets key k and value v. It is the element parser for both
     * customAttributes and internalKeys.
     */
    private static CrashAnalysisReport.CustomAttribute parseCustomAttribute(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.CustomAttribute.Builder builder = CrashAnalysisReport.CustomAttribute.builder();
        jsonReader.beginObject();
        // Every parse method here uses this loop. hasNext is false at the closing brace, so an
        // empty object {} sets nothing and goes straight to endObject. A key that appears twice
        // calls its setter twice, in document order.
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            // Key matching is exact and case-sensitive, so "Key" falls to the default branch.
            // skipValue there consumes the whole value, however deeply nested, which keeps the
            // loop aligned on the next name.
            switch (key) {
                case "key":
                    builder.setKey(jsonReader.nextString());
                    break;
                case "value":
                    builder.setValue(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        // endObject has to follow the loop so the reader sits past this object before the caller's
        // next hasNext or nextName.
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses the report-level device object. It is distinct from the per-event device read by
     * parseEventDevice, even though both sit under a "device" key.
     */
    private static CrashAnalysisReport.Device parseDevice(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Device.Builder builder = CrashAnalysisReport.Device.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "manufacturer":
                    builder.setManufacturer(jsonReader.nextString());
                    break;
                case "model":
                    builder.setModel(jsonReader.nextString());
                    break;
                case "arch":
                    // arch is read as an int here, while parseBuildIdMapping reads its arch as a
                    // string. A numeric value such as 3 works in both places, but a word such as
                    // "arm64" here makes nextInt throw NumberFormatException.
                    builder.setArch(jsonReader.nextInt());
                    break;
                case "resolution":
                    builder.setResolution(jsonReader.nextString());
                    break;
                case "ram":
                    // ram and diskSpace use nextLong, so values past the int range are kept. A
                    // value with a non-zero fraction, such as 1.5, makes nextLong throw
                    // NumberFormatException.
                    builder.setRam(jsonReader.nextLong());
                    break;
                case "diskSpace":
                    builder.setDiskSpace(jsonReader.nextLong());
                    break;
                case "os":
                    builder.setOs(jsonReader.nextString());
                    break;
                case "brand":
                    builder.setBrand(jsonReader.nextString());
                    break;
                case "version":
                    builder.setVersion(jsonReader.nextString());
                    break;
                case "jailbroken":
                    // Only JSON booleans are accepted: nextBoolean throws IllegalStateException on
                    // the string "true" or on the number 1.
                    builder.setJailbroken(jsonReader.nextBoolean());
                    break;
                case "language":
                    builder.setLanguage(jsonReader.nextString());
                    break;
                case "simulator":
                    builder.setSimulator(jsonReader.nextBoolean());
                    break;
                case "modelClass":
                    builder.setModelClass(jsonReader.nextString());
                    break;
                case "cores":
                    builder.setCores(jsonReader.nextInt());
                    break;
                case "state":
                    builder.setState(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Builds one session event. It is reached from the events array in parseSession, from
     * decodeEvent and from readEvent. Nested objects go to their own parsers in whatever order
     * their keys appear.
     */
    private static CrashAnalysisReport.Session.Event parseEvent(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Builder builder = CrashAnalysisReport.Session.Event.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "device":
                    // Under an event, "device" holds runtime readings such as battery and RAM use,
                    // so it goes to parseEventDevice and not to parseDevice.
                    builder.setDevice(parseEventDevice(jsonReader));
                    break;
                case "logcat":
                    // logcat arrives as Base64 text and is stored as the decoded bytes; for
                    // example, "aGk=" becomes the two bytes of "hi". Base64.decode reports
                    // malformed text with IllegalArgumentException, and that exception reaches the
                    // caller unchanged.
                    builder.setLogcat(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP));
                    break;
                case "memory":
                    builder.setMemory(parseMemory(jsonReader));
                    break;
                case "rollouts":
                    builder.setRollouts(parseRolloutsState(jsonReader));
                    break;
                case "app":
                    builder.setApp(parseApplication(jsonReader));
                    break;
                case "type":
                    builder.setType(jsonReader.nextString());
                    break;
                case "timestamp":
                    builder.setTimestamp(jsonReader.nextLong());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses the application block of an event. It gathers execution state, the custom and
     * internal attribute lists, process details, network and user.
     */
    private static CrashAnalysisReport.Session.Event.Application parseApplication(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.Builder builder = CrashAnalysisReport.Session.Event.Application.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "execution":
                    builder.setExecution(parseExecution(jsonReader));
                    break;
                case "uiOrientation":
                    builder.setUiOrientation(jsonReader.nextInt());
                    break;
                case "background":
                    builder.setBackground(jsonReader.nextBoolean());
                    break;
                case "customAttributes":
                    // customAttributes and internalKeys share the same element parser, so both are
                    // arrays of key/value objects. An empty array gives an empty read-only list,
                    // not null.
                    builder.setCustomAttributes(parseList(jsonReader, CrashAnalysisReportCodec::parseCustomAttribute));
                    break;
                case "internalKeys":
                    builder.setInternalKeys(parseList(jsonReader, CrashAnalysisReportCodec::parseCustomAttribute));
                    break;
                case "currentProcessDetails":
                    // currentProcessDetails is a single object, while appProcessDetails below is
                    // an array of the same shape, parsed one element at a time.
                    builder.setCurrentProcessDetails(parseProcessDetails(jsonReader));
                    break;
                case "appProcessDetails":
                    builder.setAppProcessDetails(parseList(jsonReader, CrashAnalysisReportCodec::parseProcessDetails));
                    break;
                case "network":
                    builder.setNetwork(parseNetwork(jsonReader));
                    break;
                case "user":
                    builder.setUser(parseUser(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reads per-event device readings. batteryLevel is the only double here, so 0.75 keeps its
     * fraction, whereas the int fields such as orientation would throw on it.
     */
    private static CrashAnalysisReport.Session.Event.Device parseEventDevice(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Device.Builder builder = CrashAnalysisReport.Session.Event.Device.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "batteryLevel":
                    builder.setBatteryLevel(jsonReader.nextDouble());
                    break;
                case "batteryVelocity":
                    builder.setBatteryVelocity(jsonReader.nextInt());
                    break;
                case "diskUsed":
                    builder.setDiskUsed(jsonReader.nextLong());
                    break;
                case "orientation":
                    builder.setOrientation(jsonReader.nextInt());
                    break;
                case "proximityOn":
                    builder.setProximityOn(jsonReader.nextBoolean());
                    break;
                case "ramUsed":
                    builder.setRamUsed(jsonReader.nextLong());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses the execution block: the thread list, the top exception, exit info, and a files
     * payload stored under the ndkPayload key. None of these keys is required, and a missing key
     * leaves its setter uncalled.
     */
    private static CrashAnalysisReport.Session.Event.Application.Execution parseExecution(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.Execution.Builder builder = CrashAnalysisReport.Session.Event.Application.Execution.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "threads":
                    // Each thread element goes through parseThread, which turns its own empty
                    // frames array into null.
                    builder.setThreads(parseList(jsonReader, CrashAnalysisReportCodec::parseThread));
                    break;
                case "exception":
                    builder.setException(parseException(jsonReader));
                    break;
                case "appExitInfo":
                    builder.setAppExitInfo(parseApplicationExitInfo(jsonReader));
                    break;
                case "ndkPayload":
                    builder.setNdkPayload(parseFilesPayload(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses one exception and, through causedBy, its whole cause chain, calling itself once per
     * nested level, so a chain of n causes uses n nested calls on the stack. For
     * {"type":"A","frames":[],"causedBy":{"type":"B","frames":[{"pc":1}]}}, the outer exception
     * gets null frames and the inner one gets a single frame with pc 1.
     */
    private static CrashAnalysisReport.Session.Event.Application.Execution.Exception parseException(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.Execution.Exception.Builder builder = CrashAnalysisReport.Session.Event.Application.Execution.Exception.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    builder.setType(jsonReader.nextString());
                    break;
                case "reason":
                    builder.setReason(jsonReader.nextString());
                    break;
                case "frames":
                    // An empty frame list is stored as absent.
                    final List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames = parseList(jsonReader, CrashAnalysisReportCodec::parseFrame);
                    if (frames.isEmpty()) {
                        builder.setFrames(null);
                    } else {
                        builder.setFrames(frames);
                    }
                    break;
                case "overflowCount":
                    // overflowCount is read as an int; a fractional value or one past the int
                    // range makes nextInt throw NumberFormatException.
                    builder.setOverflowCount(jsonReader.nextInt());
                    break;
                case "causedBy":
                    builder.setCausedBy(parseException(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reads one stack frame. pc and offset use nextLong, so values past the int range are kept,
     * while importance is an int. Thread frames and exception frames both use it, and
     * readThreadFrame exposes it publicly.
     */
    private static CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame parseFrame(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame.Builder builder = CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "pc":
                    builder.setPc(jsonReader.nextLong());
                    break;
                case "symbol":
                    builder.setSymbol(jsonReader.nextString());
                    break;
                case "file":
                    builder.setFile(jsonReader.nextString());
                    break;
                case "offset":
                    builder.setOffset(jsonReader.nextLong());
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Every numeric memory field is read with nextInt, so a value larger than Integer.MAX_VALUE,
     * or one with a fractional part, makes nextInt throw NumberFormatException. memoryStat is the
     * only text member.
     */
    private static CrashAnalysisReport.Session.Event.Memory parseMemory(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Memory.Builder builder = CrashAnalysisReport.Session.Event.Memory.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "nativePss":
                    builder.setNativePss(jsonReader.nextInt());
                    break;
                case "dalvikPss":
                    builder.setDalvikPss(jsonReader.nextInt());
                    break;
                case "otherPss":
                    builder.setOtherPss(jsonReader.nextInt());
                    break;
                case "totalPss":
                    builder.setTotalPss(jsonReader.nextInt());
                    break;
                case "totalSwappablePss":
                    builder.setTotalSwappablePss(jsonReader.nextInt());
                    break;
                case "nativeSharedDirty":
                    builder.setNativeSharedDirty(jsonReader.nextInt());
                    break;
                case "dalvikSharedDirty":
                    builder.setDalvikSharedDirty(jsonReader.nextInt());
                    break;
                case "otherSharedDirty":
                    builder.setOtherSharedDirty(jsonReader.nextInt());
                    break;
                case "totalSharedDirty":
                    builder.setTotalSharedDirty(jsonReader.nextInt());
                    break;
                case "nativePrivateDirty":
                    builder.setNativePrivateDirty(jsonReader.nextInt());
                    break;
                case "dalvikPrivateDirty":
                    builder.setDalvikPrivateDirty(jsonReader.nextInt());
                    break;
                case "otherPrivateDirty":
                    builder.setOtherPrivateDirty(jsonReader.nextInt());
                    break;
                case "totalPrivateDirty":
                    builder.setTotalPrivateDirty(jsonReader.nextInt());
                    break;
                case "totalSharedClean":
                    builder.setTotalSharedClean(jsonReader.nextInt());
                    break;
                case "totalPrivateClean":
                    builder.setTotalPrivateClean(jsonReader.nextInt());
                    break;
                case "memoryStat":
                    builder.setMemoryStat(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses one rollout assignment. Its rolloutVariant member is a nested object handled by
     * parseRolloutVariant, the two parameter members are strings, and templateVersion is read as a
     * long.
     */
    private static CrashAnalysisReport.Session.Event.RolloutAssignment parseRolloutAssignment(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.RolloutAssignment.Builder builder = CrashAnalysisReport.Session.Event.RolloutAssignment.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "rolloutVariant":
                    builder.setRolloutVariant(parseRolloutVariant(jsonReader));
                    break;
                case "parameterKey":
                    builder.setParameterKey(jsonReader.nextString());
                    break;
                case "parameterValue":
                    builder.setParameterValue(jsonReader.nextString());
                    break;
                case "templateVersion":
                    builder.setTemplateVersion(jsonReader.nextLong());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * The JSON key is "assignments" but the value goes to setRolloutAssignments. Any other member
     * of the rollouts object is skipped, so {} yields a state with no assignments set.
     */
    private static CrashAnalysisReport.Session.Event.RolloutsState parseRolloutsState(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.RolloutsState.Builder builder = CrashAnalysisReport.Session.Event.RolloutsState.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "assignments":
                    builder.setRolloutAssignments(parseList(jsonReader, CrashAnalysisReportCodec::parseRolloutAssignment));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses one thread: its name, its importance, and its frames under the same empty-to-null
     * rule that parseException applies.
     */
    private static CrashAnalysisReport.Session.Event.Application.Execution.Thread parseThread(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.Execution.Thread.Builder builder = CrashAnalysisReport.Session.Event.Application.Execution.Thread.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "frames":
                    // An empty frame list is stored as absent.
                    final List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames = parseList(jsonReader, CrashAnalysisReportCodec::parseFrame);
                    if (frames.isEmpty()) {
                        builder.setFrames(null);
                    } else {
                        builder.setFrames(frames);
                    }
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reads one file entry. contents is Base64 text that is decoded to raw bytes before it is
     * stored, and filename is kept as text.
     */
    private static CrashAnalysisReport.FilesPayload.File parseFilesPayloadFile(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.FilesPayload.File.Builder builder = CrashAnalysisReport.FilesPayload.File.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "contents":
                    builder.setContents(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP));
                    break;
                case "filename":
                    builder.setFilename(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reached from the ndkPayload key of an execution. files is an array of file entries parsed by
     * parseFilesPayloadFile, and orgId is a plain string.
     */
    private static CrashAnalysisReport.FilesPayload parseFilesPayload(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.FilesPayload.Builder builder = CrashAnalysisReport.FilesPayload.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "files":
                    builder.setFiles(parseList(jsonReader, CrashAnalysisReportCodec::parseFilesPayloadFile));
                    break;
                case "orgId":
                    builder.setOrgId(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Used both for the network member at report level and for the one inside an event's
     * application, so both places must carry the same two string members.
     */
    private static CrashAnalysisReport.Network parseNetwork(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Network.Builder builder = CrashAnalysisReport.Network.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "access":
                    builder.setAccess(jsonReader.nextString());
                    break;
                case "carrier":
                    builder.setCarrier(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Used for the single currentProcessDetails object, for each appProcessDetails element, and
     * directly by decodeProcessDetails and readProcessDetails. The same JSON shape therefore has
     * to hold in all four places.
     */
    private static CrashAnalysisReport.Session.Event.Application.ProcessDetails parseProcessDetails(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.Application.ProcessDetails.Builder builder = CrashAnalysisReport.Session.Event.Application.ProcessDetails.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "pid":
                    builder.setPid(jsonReader.nextInt());
                    break;
                case "processName":
                    builder.setProcessName(jsonReader.nextString());
                    break;
                case "defaultProcess":
                    builder.setDefaultProcess(jsonReader.nextBoolean());
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Root parser, called only by decodeReport. It reads the top-level report object, whose
     * payload member holds the session and whose device, user and network members apply to the
     * whole report. Keys may come in any order because each one is dispatched on its own.
     */
    private static CrashAnalysisReport parseReport(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Builder builder = CrashAnalysisReport.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "uuid":
                    builder.setUuid(jsonReader.nextString());
                    break;
                case "eventTime":
                    builder.setEventTime(jsonReader.nextLong());
                    break;
                case "sdk":
                    builder.setSdk(parseSdk(jsonReader));
                    break;
                case "app":
                    builder.setApp(parseApplicationInfo(jsonReader));
                    break;
                case "payload":
                    // payload is parsed as a session, which in turn parses the events array and
                    // the log object.
                    builder.setPayload(parseSession(jsonReader));
                    break;
                case "utdid":
                    builder.setUtdid(jsonReader.nextString());
                    break;
                case "clientTime":
                    builder.setClientTime(jsonReader.nextLong());
                    break;
                case "platform":
                    builder.setPlatform(jsonReader.nextString());
                    break;
                case "sampleRate":
                    // sampleRate is the only double at report level, so 0.5 keeps its fraction.
                    builder.setSampleRate(jsonReader.nextDouble());
                    break;
                case "eventId":
                    builder.setEventId(jsonReader.nextString());
                    break;
                case "device":
                    // The top-level device uses parseDevice, which reads the static hardware
                    // description rather than the per-event readings.
                    builder.setDevice(parseDevice(jsonReader));
                    break;
                case "protocolVersion":
                    builder.setProtocolVersion(jsonReader.nextString());
                    break;
                case "sessionId":
                    builder.setSessionId(jsonReader.nextString());
                    break;
                case "user":
                    builder.setUser(parseUser(jsonReader));
                    break;
                case "network":
                    builder.setNetwork(parseNetwork(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reads the variant object nested inside a rollout assignment, keeping both IDs as strings.
     */
    private static CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant parseRolloutVariant(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant.Builder builder = CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "variantId":
                    builder.setVariantId(jsonReader.nextString());
                    break;
                case "rolloutId":
                    builder.setRolloutId(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    private static CrashAnalysisReport.Sdk parseSdk(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Sdk.Builder builder = CrashAnalysisReport.Sdk.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "version":
                    builder.setVersion(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses the session carried in a report's payload. events is an array whose elements each go
     * through parseEvent, and log is a single object.
     */
    private static CrashAnalysisReport.Session parseSession(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Builder builder = CrashAnalysisReport.Session.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "identifier":
                    // identifier arrives as Base64 text, and the decoded bytes go to
                    // setIdentifierFromUtf8Bytes rather than to a string setter.
                    builder.setIdentifierFromUtf8Bytes(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP));
                    break;
                case "startedAt":
                    builder.setStartedAt(jsonReader.nextLong());
                    break;
                case "endedAt":
                    builder.setEndedAt(jsonReader.nextLong());
                    break;
                case "crashed":
                    builder.setCrashed(jsonReader.nextBoolean());
                    break;
                case "events":
                    builder.setEvents(parseList(jsonReader, CrashAnalysisReportCodec::parseEvent));
                    break;
                case "log":
                    builder.setLog(parseLog(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Keeps only the content member. It uses if/else instead of a switch but skips unknown members
     * the same way as the other parsers.
     */
    private static CrashAnalysisReport.Session.Log parseLog(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.Session.Log.Builder builder = CrashAnalysisReport.Session.Log.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            if (key.equals("content")) {
                builder.setContent(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Used both for the report-level user and for the user inside an event's application. nick and
     * id are both read as strings.
     */
    private static CrashAnalysisReport.User parseUser(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.User.Builder builder = CrashAnalysisReport.User.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "nick":
                    builder.setNick(jsonReader.nextString());
                    break;
                case "id":
                    builder.setId(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    public static CrashAnalysisReport.Session.Event.RolloutAssignment readRolloutAssignment(JsonReader jsonReader) throws IOException {
        return parseRolloutAssignment(jsonReader);
    }

    /**
     * Serialises a whole report with the shared encoder; the cast holds because the static block
     * assigns a JsonEncoder. The output follows the encoder config, not the parse methods here,
     * and any key the parsers do not list is skipped when the text is decoded again.
     */
    public String encodeReport(CrashAnalysisReport value) {
        return ((JsonEncoder) encoder).toJsonString(value);
    }

    /**
     * Decodes a string that holds one process details object. The reader is created for this call
     * and closed by try-with-resources. JsonReader throws IllegalStateException for a token of the
     * wrong kind, such as an array where an object is expected, and that exception is rethrown as
     * IOException so callers handle one checked type.
     */
    public CrashAnalysisReport.Session.Event.Application.ProcessDetails decodeProcessDetails(String data) throws IOException {
        try (final JsonReader jsonReader = new JsonReader(new StringReader(data))) {
            return parseProcessDetails(jsonReader);
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    /**
     * Decodes a full report by running parseReport on a fresh reader. Parsing stops at the root
     * object's closing brace, so text after it is never read. Syntax errors already come from
     * JsonReader as IOException, and wrong token kinds are converted below.
     */
    public CrashAnalysisReport decodeReport(String data) throws IOException {
        try (final JsonReader jsonReader = new JsonReader(new StringReader(data))) {
            return parseReport(jsonReader);
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    /**
     * Encodes a single event on its own, not wrapped in a report, using the same shared encoder
     * and config as encodeReport.
     */
    public String encodeEvent(CrashAnalysisReport.Session.Event value) {
        return ((JsonEncoder) encoder).toJsonString(value);
    }

    /**
     * Encodes one process details object with the shared encoder, the same way encodeEvent handles
     * an event.
     */
    public String encodeProcessDetails(CrashAnalysisReport.Session.Event.Application.ProcessDetails value) {
        return ((JsonEncoder) encoder).toJsonString(value);
    }

    /**
     * Decodes a string that holds one event object, with the same reader lifetime and exception
     * conversion as decodeReport.
     */
    public CrashAnalysisReport.Session.Event decodeEvent(String data) throws IOException {
        try (final JsonReader jsonReader = new JsonReader(new StringReader(data))) {
            return parseEvent(jsonReader);
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    /**
     * Parses the exit info under an execution's appExitInfo key. pss, rss and timestamp are longs;
     * pid, importance and reasonCode are ints; buildIdMappingForArch is an array of mapping
     * objects.
     */
    private static CrashAnalysisReport.ApplicationExitInfo parseApplicationExitInfo(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.ApplicationExitInfo.Builder builder = CrashAnalysisReport.ApplicationExitInfo.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "pid":
                    builder.setPid(jsonReader.nextInt());
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                case "traceFile":
                    builder.setTraceFile(jsonReader.nextString());
                    break;
                case "pss":
                    builder.setPss(jsonReader.nextLong());
                    break;
                case "rss":
                    builder.setRss(jsonReader.nextLong());
                    break;
                case "reasonCode":
                    builder.setReasonCode(jsonReader.nextInt());
                    break;
                case "buildIdMappingForArch":
                    builder.setBuildIdMappingForArch(parseList(jsonReader, CrashAnalysisReportCodec::parseBuildIdMapping));
                    break;
                case "processName":
                    builder.setProcessName(jsonReader.nextString());
                    break;
                case "timestamp":
                    builder.setTimestamp(jsonReader.nextLong());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Reads one mapping of architecture, build ID and library name, all as strings. nextString
     * also accepts a JSON number, so "arch":3 is stored as the text "3".
     */
    private static CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch parseBuildIdMapping(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch.Builder builder =
                CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "arch":
                    builder.setArch(jsonReader.nextString());
                    break;
                case "buildId":
                    builder.setBuildId(jsonReader.nextString());
                    break;
                case "libraryName":
                    builder.setLibraryName(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Parses the report-level app object, which is distinct from the event-level application read
     * by parseApplication. debuggable is its only boolean member.
     */
    private static CrashAnalysisReport.App parseApplicationInfo(JsonReader jsonReader) throws IOException {
        final CrashAnalysisReport.App.Builder builder = CrashAnalysisReport.App.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "channel":
                    builder.setChannel(jsonReader.nextString());
                    break;
                case "version":
                    builder.setVersion(jsonReader.nextString());
                    break;
                case "build":
                    builder.setBuild(jsonReader.nextString());
                    break;
                case "debuggable":
                    builder.setDebuggable(jsonReader.nextBoolean());
                    break;
                case "developmentPlatform":
                    builder.setDevelopmentPlatform(jsonReader.nextString());
                    break;
                case "developmentPlatformVersion":
                    builder.setDevelopmentPlatformVersion(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Function shape for reading one array element; parseList receives method references to the
     * parse methods in this class. Its read method may throw IOException, which the standard
     * java.util.function types do not allow.
     */
    public interface ValueReader<T> {
        T read(JsonReader jsonReader) throws IOException;
    }

    /**
     * Reads a JSON array by calling the element reader once per element until hasNext is false at
     * the closing bracket, so [] yields an empty list. The element reader must consume exactly one
     * element each time. The result is wrapped read-only, so setters receive a list that cannot be
     * changed through that reference.
     */
    private static <T> List<T> parseList(JsonReader jsonReader, ValueReader<T> valueReader) throws IOException {
        final List<T> list = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(valueReader.read(jsonReader));
        }
        jsonReader.endArray();
        return Collections.unmodifiableList(list);
    }

}
