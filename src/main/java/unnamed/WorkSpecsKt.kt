package unnamed

/**
 * Returns [workSpec] unchanged; [schedulers] are not consulted.
 */
fun validate(
    schedulers: List<ExecutionListener?>,
    workSpec: WorkSpec
): WorkSpec {
    // Callers get back the very instance they passed in.
    return workSpec
}
