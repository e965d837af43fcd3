package app.svg.glide;

import g.e.a.h_2;
import g.e.a.o.m_2;
import g.e.a.o.o.k_2;
import g.e.a.s.a;
import g.e.a.s.g_2;

/**
 * Request options whose option methods all return this type, so calls can be chained.
 */
public final class GlideOptions extends g_2 implements Cloneable{
    public static GlideOptions circleCropTransform3;
    public static GlideOptions centerCropTransform2;
    public static GlideOptions fitCenterTransform0;
    public static GlideOptions centerInsideTransform1;
    public static GlideOptions noTransformation4;
    public static GlideOptions noAnimation5;

    public GlideOptions() {
    }


    /**
     * Each override casts the result of super to GlideOptions, so it throws ClassCastException if
     * the superclass returns an object of another type.
     */
    @Override
    public a a(float multiplier) {
        return (GlideOptions) super.a(multiplier);
    }

    @Override
    public a b(boolean flag) {
        return (GlideOptions) super.b(flag);
    }

    @Override
    public a c() {
        return (GlideOptions) super.c();
    }

    @Override
    public a clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public a d() {
        return (GlideOptions) super.d();
    }

    /**
     * Unlike the other overrides, this one does not delegate to super: it sets isLocked directly
     * and returns this same instance.
     */
    @Override
    public a e() {
        isLocked = true;
        return this;
    }

    @Override
    public a f() {
        return (GlideOptions) super.f();
    }

    @Override
    public a g() {
        return (GlideOptions) super.g();
    }

    @Override
    public a i() {
        return (GlideOptions) super.i();
    }

    @Override
    public a a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    /**
     * One value is used as both width and height, so a(100) equals a(100, 100). The call goes
     * through this class's own two-argument override, not super.
     */
    @Override
    public a a(int size) {
        return (GlideOptions) a(size, size);
    }

    @Override
    public a b(int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @Override
    public a a(k_2 strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public a a(h_2 priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public a a(boolean flag) {
        return (GlideOptions) super.a(flag);
    }

    @Override
    public a a(g.e.a.o.f_2 signature) {
        return (GlideOptions) super.a(signature);
    }

    @Override
    public a a(g.e.a.o.h_2 option, Object value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public a a(Class decodeClass) {
        return (GlideOptions) super.a(decodeClass);
    }

    @Override
    public a a(g.e.a.o.q.d.k_2 strategy) {
        return (GlideOptions) super.a(strategy);
    }


    @SuppressWarnings("unchecked")
    @Override
    public a a(m_2... transformations) {
        return (GlideOptions) super.a(transformations);
    }


    /**
     * The return type is GlideOptions rather than a, so callers can chain without casting.
     */
    @Override
    public GlideOptions a(a<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    public a a() {
        return (GlideOptions) super.a();
    }

    /**
     * Passes true as the second argument of the two-argument overload. The cast holds only if that
     * overload returns a GlideOptions.
     */
    @SuppressWarnings({"unchecked", "deprecation", "WeakerAccess"})
    @Override
    public a a(m_2 transformation) {
        return (GlideOptions) a(transformation, true);
    }


}
