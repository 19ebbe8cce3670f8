/*
 * Builds two kinds of requests: a text-processing launch aimed at one chosen activity, and a sync
 * engine set up for a given endpoint. buildSyncEngine first picks a SyncConfig for the endpoint,
 * then builds the SyncEngine from it, and for snapshots wraps that engine in a SnapshotSync.
 */
package app.sync

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import e1.g0_2
import api.sync.ApiType
import api.sync.Endpoint
import api.sync.EventsSpec
import api.sync.SnapshotsSpec
import api.sync.SyncConfig
import api.sync.SyncEngine
import http.HttpConfig
import java.util.concurrent.ExecutorService
import remote.SyncApi
import snapshot.SnapshotSync

// Sends the selected part of the text to the activity behind the given ResolveInfo as a PROCESS_TEXT request.
fun processText(
    context: Context,
    info: ResolveInfo,
    readOnly: Boolean,
    text: CharSequence,
    selection: g0_2
) {
    // subSequence throws unless start is not past end and both lie within the text's length.
    val selectedText = text.subSequence(g0_2.f(selection.a), g0_2.e(selection.a)).toString()
    val intent = Intent()
        .setAction("android.intent.action.PROCESS_TEXT")
        .setType("text/plain")
        .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly)
    val activityInfo: ActivityInfo = info.activityInfo
    // setClassName returns the same Intent, now with an explicit component, so only this one
    // activity can receive the request.
    val target = intent.setClassName(activityInfo.packageName, activityInfo.name)
    target.putExtra("android.intent.extra.PROCESS_TEXT", selectedText)
    context.startActivity(target)
}

/**
 * The result is either a SnapshotSync or a bare SyncEngine, so callers must check its type before
 * using it.
 */
fun buildSyncEngine(
    api: SyncApi,
    apiType: ApiType,
    endpoint: Endpoint,
    accountKey: String,
    exec: ExecutorService
): Any {
    // Snapshots use their id as both the local and the server id, while batch events are keyed
    // locally by uuid and on the server by id.
    val config: SyncConfig<*, *> = when(endpoint) {
        Endpoint.SNAPSHOT -> SyncConfig(
            tableName = "snapshots",
            accountKey = accountKey,
            getLocalId = { it.id },
            getServerId = { it.id },
            getVersion = { it.version },
            setVersion = { snapshot, v -> snapshot.copy(version = v) },
            eventWriter = api::saveSnapshots,
            eventReader = api::getSnapshotsInRange,
            getEventTimestamp = { it.timestampMs },
            httpSender = apiType::sendSnapshots,
            eventsSpec = SnapshotsSpec,
            getDeletedAt = { it.deletedAt },
            getAccountKey = { it.accountKey }
        )
        Endpoint.BATCH -> SyncConfig(
            tableName = "events",
            accountKey = accountKey,
            getLocalId = { it.uuid },
            getServerId = { it.id },
            getVersion = { it.version },
            setVersion = { evt, v -> evt.copy(version = v) },
            eventWriter = api::saveEvents,
            eventReader = api::getEventsInRange,
            getEventTimestamp = { it.timestampMs },
            httpSender = apiType::sendEvents,
            eventsSpec = EventsSpec,
            getDeletedAt = { it.deletedAt },
            getAccountKey = { it.accountKey }
        )
    }
    // The engine is built for both endpoints, and the batch case returns it directly.
    val engine = SyncEngine(api, config, exec)
    // Snapshot endpoints are wrapped in a SnapshotSync, which an HttpConfig api also keeps
    return when(endpoint) {
        Endpoint.SNAPSHOT -> SnapshotSync(api, engine, accountKey, exec).also {
             // The api gets the same SnapshotSync instance that is returned, so both refer to one
             // object.
             if(api is HttpConfig) api.snapshotSync = it
        }
        Endpoint.BATCH -> engine
    }
}
