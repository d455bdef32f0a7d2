/*
 * Three states of an initialisation: not started, in progress and finished.
 */
package com.talmeto.teachers.teachers.states;

public enum InitializationState {
  NOT_INITIALIZED,
  INITIALIZING,
  INITIALIZED
}
