package app.svg.glide;

import android.content.Context;

import g.e.a.h_2;
import g.e.a.j_2;
import g.e.a.k_2;
import g.e.a.l_2;
import g.e.a.o.m_2;
import g.e.a.s.a;

/**
 * Request builder whose option methods all return this type, so calls can be chained.
 */
@SuppressWarnings({"unused", "unchecked"})
public class GlideRequest<TranscodeType> extends j_2<TranscodeType>
        implements Cloneable {

    // All four arguments are passed unchanged to the j_2 constructor.
    public GlideRequest(g.e.a.c_2 glide, k_2 requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Each override casts the result of super to GlideRequest, so a superclass method that returns
    // a different object type throws ClassCastException.
    @Override
    public a a(float value) {
        return (GlideRequest<TranscodeType>) super.a(value);
    }

    @Override
    public a b(boolean flag) {
        return (GlideRequest<TranscodeType>) super.b(flag);
    }

    @Override
    public a c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public a d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public a f() {
        return (GlideRequest<TranscodeType>) super.f();
    }

    @Override
    public a g() {
        return (GlideRequest<TranscodeType>) super.g();
    }

    @Override
    public a i() {
        return (GlideRequest<TranscodeType>) super.i();
    }

    @Override
    public a a(int width, int height) {
        return (GlideRequest<TranscodeType>) super.a(width, height);
    }

    // The single size becomes both width and height, so a(64) equals a(64, 64). This goes through
    // this class's override rather than super.
    @Override
    public a a(int size) {
        return (GlideRequest<TranscodeType>) a(size, size);
    }

    @Override
    public GlideRequest<TranscodeType> b(int value) {
        return (GlideRequest<TranscodeType>) super.b(value);
    }

    @Override
    public a a(g.e.a.o.o.k_2 strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @Override
    public a a(h_2 priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @Override
    public a a(boolean flag) {
        return (GlideRequest<TranscodeType>) super.a(flag);
    }

    @Override
    public a a(g.e.a.o.f_2 signature) {
        return (GlideRequest<TranscodeType>) super.a(signature);
    }

    @Override
    public a a(g.e.a.o.h_2 option, Object value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    public a a(Class decodeClass) {
        return (GlideRequest<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public a a(g.e.a.o.q.d.k_2 strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @Override
    public a a(m_2... transformations) {
        return (GlideRequest<TranscodeType>) super.a(transformations);
    }


    // Both a_5 and a(a<?>) end in super.a_5, so the two overloads merge options through the same
    // code path.
    @Override
    public j_2 a_5(a<?> other) {
        return (GlideRequest<TranscodeType>) super.a_5(other);
    }

    // Calls super.a_5, not super.a, and so matches a_5 above.
    @Override
    public a a(a<?> other) {
        return (GlideRequest<TranscodeType>) super.a_5(other);
    }

    @Override
    public j_2 a(l_2 requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    @Override
    public j_2 a(g.e.a.s.f_2 thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.a(thumbnailRequest);
    }

    @Override
    public j_2 a(j_2 request) {
        return (GlideRequest<TranscodeType>) super.a(request);
    }

    // Delegates to the two-argument overload with true as the second argument.
    @SuppressWarnings("unchecked")
    @Override
    public a a(m_2 transformation) {
        return (GlideRequest<TranscodeType>) a(transformation, true);
    }

    // Object and String models go through b(model), resolved on this object. Integer models
    // instead use the superclass a(Integer).
    @Override
    public j_2 a(Object model) {
        return (GlideRequest<TranscodeType>) b(model);
    }

    // Unlike the Object and String overloads, this calls super.a directly.
    @Override
    public j_2 a(Integer model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @Override
    public j_2 a(String model) {
        return (GlideRequest<TranscodeType>) b(model);
    }
}
