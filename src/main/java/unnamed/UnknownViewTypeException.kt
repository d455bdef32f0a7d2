package unnamed

/** An adapter was asked for a view type that it does not make. */
class UnknownViewTypeException(viewType: String) : IllegalArgumentException("Unknown view type $viewType")
