package unnamed

interface UserDao
