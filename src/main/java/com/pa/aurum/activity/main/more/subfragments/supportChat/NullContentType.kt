package com.pa.aurum.activity.main.more.subfragments.supportChat

// Every item has the same (null) content type.
public object NullContentType : Function1<Any?, Nothing?> {
    /**
     * The argument is ignored, so null and non-null items behave alike.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
