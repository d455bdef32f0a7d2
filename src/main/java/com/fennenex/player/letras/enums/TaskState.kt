/*
 * Four task states: idle, running, finished and canceled.
 */
package com.fennenex.player.letras.enums

enum class TaskState {
    IDLE,
    RUNNING,
    FINISHED,
    CANCELED
}
