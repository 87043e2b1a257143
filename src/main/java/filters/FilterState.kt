package filters

/** The local schemes screen's filter state, handed to ObroRoViewModel; no caller reads a member of it yet. */
class FilterState
