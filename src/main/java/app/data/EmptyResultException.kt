package app.data

/** The source answered, but held nothing usable (no channel). */
class EmptyResultException : Exception("No channels")
