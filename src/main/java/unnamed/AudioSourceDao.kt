package unnamed

interface AudioSourceDao
