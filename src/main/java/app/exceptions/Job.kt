package app.exceptions

/** A unit of work that nodes can be attached to. */
interface Job
