package unnamed

class PlatformImpl : Platform
