package unnamed

// Defaults to the value provided by the companion of h01.
val LocalDensity: oo7<h01> = x71.c { h01.b.a() }
