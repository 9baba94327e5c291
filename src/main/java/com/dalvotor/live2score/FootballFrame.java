/*
 * Routes calls on the form's Scheme-callable procedures to Java methods of the owning football
 * form, keyed by each ModuleMethod's selector number. For an N-argument call, the Kawa runtime
 * first calls matchN. matchN type-checks arguments where a cast will follow, then stores the
 * arguments and the procedure in the CallContext and returns 0. It returns a negative code instead
 * if an argument has the wrong type, and it hands unknown selectors to ModuleBody. The applyN of
 * the same arity then switches on the same selector and makes the call. Selectors here must agree
 * with the numbers the football constructor gives each ModuleMethod, and form must be set before
 * any apply runs.
 */
package com.dalvotor.live2score;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Keeps no state apart from its form. Each selector handled below maps to one instance method of
 * that form or one static helper on football.
 */
public class FootballFrame extends ModuleBody {
    /**
     * Assigned by the football constructor right after it creates this frame. Instance-bound
     * selectors dereference it, so it must be set before any procedure built on this frame is
     * called.
     */
    football form;

    /**
     * Accepts the zero-argument calls for selectors 15 to 29, which are the form's thunks and
     * event handlers. No argument needs checking, so each case only records the procedure and sets
     * pc to 0, meaning no stored values.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext $ctx) {
        switch (proc.selector) {
            case 15:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 16:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 17:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 18:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 19:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 20:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 21:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 22:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 23:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 24:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 25:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 26:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 27:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 28:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            case 29:
                $ctx.proc = proc;
                $ctx.pc = 0;
                return 0;
            default:
                return super.match0(proc, $ctx);
        }
    }

    /**
     * Property-setting thunks (15, 17, 19, 20, 22 to 25, 27 and 28) are static on football and
     * need no instance. Selector 16 runs $define, and 18, 21, 26 and 29 are the Initialize,
     * AdLoaded and Timer handlers, which run on the live form.
     */
    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        switch (method.selector) {
            case 15:
                return football.returnNull();
            case 16:
                // $define returns nothing, so Values.empty is handed back as the Scheme void
                // result.
                this.form.$define();
                return Values.empty;
            case 17:
                return football.setFormProperties();
            case 18:
                return this.form.footballInitialize();
            case 19:
                return football.setAdMobBannerPropertiesInRepl();
            case 20:
                return football.setAdMobBannerProperties();
            case 21:
                return this.form.adMobBanner1AdLoaded();
            case 22:
                return football.setWebViewerPropertiesInRepl();
            case 23:
                return football.setWebViewerProperties();
            case 24:
                return football.setAdMobInterstitialPropertiesInRepl();
            case 25:
                return football.setAdMobInterstitialProperties();
            case 26:
                return this.form.adMobInterstitial1AdLoaded();
            case 27:
                return football.setClockPropertiesInRepl();
            case 28:
                return football.setClockProperties();
            case 29:
                return this.form.clock1Timer();
            default:
                return super.apply0(method);
        }
    }

    /**
     * Accepts the one-argument calls. apply1 casts its argument to Symbol for selectors 3 and 5
     * and to Throwable for 12, so those types are checked here first. A mismatch is rejected with
     * a negative code rather than failing later with a ClassCastException.
     */
    @Override
    public int match1(final ModuleMethod proc, final Object arg1, final CallContext $ctx) {
        switch (proc.selector) {
            case 1:
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            // Selector 3 is also accepted by match2. With one argument the lookup falls back to
            // Boolean.FALSE; with two, the caller supplies the default.
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            case 5:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            case 10:
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            case 11:
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            case 12:
                if (!(arg1 instanceof Throwable)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.proc = proc;
                $ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, arg1, $ctx);
        }
    }

    /**
     * The void Java methods (selectors 1, 10, 11 and 12) report Values.empty. Selector 5 boxes its
     * boolean so Scheme receives a Boolean object.
     */
    @Override
    public Object apply1(final ModuleMethod method, final Object arg1) throws Throwable {
        switch (method.selector) {
            case 1:
                this.form.androidLogForm(arg1);
                return Values.empty;
            case 3:
                return this.form.lookupInFormEnvironment((Symbol)arg1);
            case 5:
                return this.form.isBoundInFormEnvironment((Symbol)arg1) ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                this.form.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                this.form.sendError(arg1);
                return Values.empty;
            case 12:
                this.form.processException(arg1);
                return Values.empty;
            default:
                return super.apply1(method, arg1);
        }
    }

    /**
     * Selectors 2, 3 and 6 need a Symbol first argument because apply2 casts it. Selectors 7, 9
     * and 14 accept any objects, and the second value is never checked.
     */
    @Override
    public int match2(final ModuleMethod proc, final Object arg1, final Object arg2, final CallContext $ctx) {
        switch (proc.selector) {
            case 2:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            case 7:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            case 9:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            case 14:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = proc;
                $ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, arg1, arg2, $ctx);
        }
    }

    /**
     * Selector 14 returns the handler procedure bound under the component's full event name. If
     * none is bound, it returns Boolean.FALSE.
     */
    @Override
    public Object apply2(final ModuleMethod method, final Object arg1, final Object arg2) throws Throwable {
        switch (method.selector) {
            case 2:
                this.form.addToFormEnvironment((Symbol)arg1, arg2);
                return Values.empty;
            case 3:
                return this.form.lookupInFormEnvironment((Symbol)arg1, arg2);
            case 6:
                this.form.addToGlobalVarEnvironment((Symbol)arg1, arg2);
                return Values.empty;
            case 7:
                this.form.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                this.form.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 14:
                return this.form.lookupHandler(arg1, arg2);
            default:
                return super.apply2(method, arg1, arg2);
        }
    }

    /**
     * Selector 13 reaches dispatchEvent, whose four parameters are typed. Each argument is checked
     * in order and stored only after it passes. The rejection code differs by position, so the
     * first failing argument can be told apart. Selector 8 takes four untyped values.
     */
    @Override
    public int match4(final ModuleMethod proc, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final CallContext $ctx) {
        switch (proc.selector) {
            case 8:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.value3 = arg3;
                $ctx.value4 = arg4;
                $ctx.proc = proc;
                $ctx.pc = 4;
                return 0;
            case 13:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                $ctx.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                $ctx.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                $ctx.value4 = arg4;
                $ctx.proc = proc;
                $ctx.pc = 4;
                return 0;
            default:
                return super.match4(proc, arg1, arg2, arg3, arg4, $ctx);
        }
    }

    /**
     * dispatchEvent's primitive boolean is turned into Boolean.TRUE or Boolean.FALSE so Scheme
     * gets an object.
     */
    @Override
    public Object apply4(final ModuleMethod method, final Object arg1, final Object arg2, final Object arg3, final Object arg4) throws Throwable {
        switch (method.selector) {
            case 8:
                this.form.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 13:
                return this.form.dispatchEvent((Component)arg1, (String)arg2, (String)arg3, (Object[])arg4) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return super.apply4(method, arg1, arg2, arg3, arg4);
        }
    }
}
