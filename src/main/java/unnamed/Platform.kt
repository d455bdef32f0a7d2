package unnamed

interface Platform
