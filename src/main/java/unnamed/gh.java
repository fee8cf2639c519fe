/*
 * Forwards each static call unchanged to a helper in kotlinx.coroutines' ChannelsKt__DeprecatedKt
 * or ChannelsKt__Channels_commonKt, and returns that helper's result. It keeps no state and adds
 * no checks, so its results, exceptions and threading are those of the called helper.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.channels.ChannelsKt__Channels_commonKt;
import kotlinx.coroutines.channels.ChannelsKt__DeprecatedKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class gh {
    /**
     * The letters here do not match the targets' letters. a goes to a, then c through t each go
     * one letter back (c to b, up to t to s), and v goes to t.
     */
    public static final Object a(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.a(channel, no);
    }

    /**
     * Only b and u call ChannelsKt__Channels_commonKt; all others call ChannelsKt__DeprecatedKt. b
     * returns nothing and passes the channel and the Throwable through.
     */
    public static final void b(ReceiveChannel<?> channel, Throwable e) {
        ChannelsKt__Channels_commonKt.a(channel, e);
    }

    public static final Object c(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.b(channel, no);
    }

    /**
     * The int goes through as the second argument, ahead of the trailing one; e does the same.
     */
    public static final Object d(ReceiveChannel channel, int i, no no) {
        return ChannelsKt__DeprecatedKt.c(channel, i, no);
    }

    public static final Object e(ReceiveChannel channel, int i, no no) {
        return ChannelsKt__DeprecatedKt.d(channel, i, no);
    }

    /**
     * f and s both pass a pf2 value. s adds generic bounds, so the compiler checks that C accepts
     * the channel's elements and that the last argument accepts C.
     */
    public static final Object f(ReceiveChannel channel, pf2 pf, no no) {
        return ChannelsKt__DeprecatedKt.e(channel, pf, no);
    }

    /**
     * g and t pair the same way for a Collection: g is untyped, and t has the bounds.
     */
    public static final Object g(ReceiveChannel channel, Collection collection, no no) {
        return ChannelsKt__DeprecatedKt.f(channel, collection, no);
    }

    public static final Object h(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.g(channel, no);
    }

    public static final Object i(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.h(channel, no);
    }

    /**
     * j and l take an extra Object between the channel and the trailing argument and pass it on in
     * that position.
     */
    public static final Object j(ReceiveChannel channel, Object o, no no) {
        return ChannelsKt__DeprecatedKt.i(channel, o, no);
    }

    public static final Object k(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.j(channel, no);
    }

    public static final Object l(ReceiveChannel channel, Object o, no no) {
        return ChannelsKt__DeprecatedKt.k(channel, o, no);
    }

    public static final Object m(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.l(channel, no);
    }

    /**
     * n and o pass the Comparator through unchanged to different targets.
     */
    public static final Object n(ReceiveChannel channel, Comparator comparator, no no) {
        return ChannelsKt__DeprecatedKt.m(channel, comparator, no);
    }

    public static final Object o(ReceiveChannel channel, Comparator comparator, no no) {
        return ChannelsKt__DeprecatedKt.n(channel, comparator, no);
    }

    public static final Object p(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.o(channel, no);
    }

    public static final Object q(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.p(channel, no);
    }

    public static final Object r(ReceiveChannel channel, no no) {
        return ChannelsKt__DeprecatedKt.q(channel, no);
    }

    public static final <E, C extends pf2<? super E>> Object s(ReceiveChannel<? extends E> channel, C pf,
            no<? super C> no) {
        return ChannelsKt__DeprecatedKt.r(channel, pf, no);
    }

    public static final <E, C extends Collection<? super E>> Object t(ReceiveChannel<? extends E> channel, C collection,
            no<? super C> no) {
        return ChannelsKt__DeprecatedKt.s(channel, collection, no);
    }

    /**
     * The last argument's type names a List of the channel's element type.
     */
    public static final <E> Object u(ReceiveChannel<? extends E> channel, no<? super List<? extends E>> no) {
        return ChannelsKt__Channels_commonKt.d(channel, no);
    }

    /**
     * Needs a channel of kotlin Pair values and a Map whose key and value types accept the pair's
     * two parts; the same map type bounds the last argument.
     */
    public static final <K, V, M extends Map<? super K, ? super V>> Object v(ReceiveChannel<? extends Pair<? extends K, ? extends V>> channel,
            M map, no<? super M> no) {
        return ChannelsKt__DeprecatedKt.t(channel, map, no);
    }
}
