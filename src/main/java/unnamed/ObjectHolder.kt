package unnamed

/** A value one function hands to another by reference. */
class ObjectHolder<T>(@JvmField var value: T)
