/*
 * Creates threads whose names depend on the kind fixed at construction. Kinds 0 to 4 number each
 * new thread from an AtomicInteger counter behind a kind-specific prefix, so concurrent newThread
 * calls get distinct numbers. The String constructor instead gives every thread the same fixed
 * name and makes it a daemon. Kind 1 also wraps each task before the thread runs it.
 */
package app.callbacks

import java.io.Serializable
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {

    /**
     * Fixed at construction; it selects the naming scheme used in newThread.
     */
    @JvmField
    val kind: Int

    // Holds the fixed thread name for kind 5 and a thread counter for the other kinds.
    @JvmField
    var state: Serializable? = null

    /**
     * Sets kind 5: every thread gets this one name and is a daemon, so it does not keep the JVM
     * alive on its own.
     */
    constructor(name: String) {
        this.kind = 5
        this.state = name
    }

    // Kind 3 also starts with a thread counter at 0.
    constructor(kind: Int) {
        this.kind = kind
        // Every kind built here starts its counter at 0, so the first thread gets suffix 0.
        when (kind) {
            1 -> this.state = AtomicInteger(0)
            2 -> this.state = AtomicInteger(0)
            3 -> this.state = AtomicInteger(0)
            4 -> this.state = AtomicInteger(0)
            else -> this.state = AtomicInteger(0)
        }
    }

    override fun newThread(runnable: Runnable): Thread {
        when (kind) {
            0 -> {
                val thread = Thread(runnable)
                val atomicInt = state as AtomicInteger
                // getAndIncrement returns the value before adding one, so names run _0, _1, _2 in
                // creation order.
                thread.name = "CameraX-core_camera_" + atomicInt.getAndIncrement()
                return thread
            }
            1 -> {
                // The task is wrapped before it runs on the audio thread.
                val wrapper = VoiceGroupSheet(5, runnable)
                val thread = Thread(wrapper)
                val atomicInt = state as AtomicInteger
                thread.name = "CameraX-camerax_audio_" + atomicInt.getAndIncrement()
                return thread
            }
            2 -> {
                val thread = Thread(runnable)
                val atomicInt = state as AtomicInteger
                thread.name = "CameraX-camerax_io_" + atomicInt.getAndIncrement()
                return thread
            }
            3 -> {
                // The counter restarts at 0 once it reaches Int.MAX_VALUE.
                val atomicInt = state as AtomicInteger
                if (atomicInt.get() == Int.MAX_VALUE) {
                    atomicInt.set(0)
                }
                // The name is passed straight to the Thread constructor, giving IOTask#0, then
                // IOTask#1, and so on.
                return Thread(runnable, "IOTask#" + atomicInt.getAndIncrement())
            }
            4 -> {
                val thread = Thread(runnable)
                val atomicInt = state as AtomicInteger
                thread.name = "arch_disk_io_" + atomicInt.getAndIncrement()
                return thread
            }
            5 -> {
                val thread = Thread(runnable)
                thread.isDaemon = true
                thread.name = state as String
                return thread
            }
            else -> {
                val thread = Thread(runnable)
                thread.isDaemon = true
                thread.name = state as String
                return thread
            }
        }
    }
}
