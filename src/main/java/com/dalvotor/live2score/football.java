/*
 * Builds an App Inventor screen. It holds a horizontal arrangement containing an ad banner, plus a
 * full-size web viewer, an interstitial ad and a clock, and wires their properties and event
 * handlers through Kawa Scheme runtime calls. When runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is not
 * Boolean.FALSE (the repl path), run applies each component, property and event at once. Otherwise
 * it records them in list fields. $define then calls run, binds the form, registers events,
 * evaluates global variables and deferred thunks, creates each component, runs its property thunk
 * and calls Initialize on it. Events come back through dispatchEvent, which finds the handler in
 * formEnvironment under the component-name$event-name symbol.
 */
package com.dalvotor.live2score;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The top-level form class for a Kawa-compiled Scheme program.
 */
public class football extends Form implements Runnable {
    /**
     * Registers the module, then creates one FootballFrame bound to this form and one ModuleMethod
     * per selector. The selector passed here must match the FootballFrame case that calls the
     * intended method. frame.form is set before any ModuleMethod exists, so no call can reach a
     * frame without its form.
     */
    public football() {
        ModuleInfo.register(this);
        FootballFrame frame = new FootballFrame();
        frame.form = this;
        androidLogFormMethod = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
        addToFormEnvironmentMethod = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
        lookupInFormEnvironmentMethod = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
        isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
        addToGlobalVarEnvironmentMethod = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
        addToEventsMethod = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
        addToComponentsMethod = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
        addToGlobalVarsMethod = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
        addToFormDoAfterCreationMethod = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
        sendErrorMethod = new ModuleMethod(frame, 11, sendErrorSymbol, 4097);
        processExceptionMethod = new ModuleMethod(frame, 12, "process-exception", 4097);
        dispatchEventMethod = new ModuleMethod(frame, 13, dispatchEventSymbol, 16388);
        lookupHandlerMethod = new ModuleMethod(frame, 14, lookupHandlerSymbol, 8194);
        // Selector 15 returns null. $define binds it as a global variable under nullValueSymbol.
        nullThunk = new ModuleMethod(frame, 15, null, 0);
        nullThunk.setProperty("source-location", "/tmp/runtime828016446206245431.scm:553");
        defineMethod = new ModuleMethod(frame, 16, "$define", 0);
        formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
        footballInitializeMethod = new ModuleMethod(frame, 18, footballInitializeSymbol, 0);
        adMobBannerReplThunk = new ModuleMethod(frame, 19, null, 0);
        adMobBannerThunk = new ModuleMethod(frame, 20, null, 0);
        adMobBanner1AdLoadedMethod = new ModuleMethod(frame, 21, adMobBanner1AdLoadedSymbol, 0);
        webViewerReplThunk = new ModuleMethod(frame, 22, null, 0);
        webViewerThunk = new ModuleMethod(frame, 23, null, 0);
        adMobInterstitialReplThunk = new ModuleMethod(frame, 24, null, 0);
        adMobInterstitialThunk = new ModuleMethod(frame, 25, null, 0);
        adMobInterstitial1AdLoadedMethod = new ModuleMethod(frame, 26, adMobInterstitial1AdLoadedSymbol, 0);
        clockReplThunk = new ModuleMethod(frame, 27, null, 0);
        clockThunk = new ModuleMethod(frame, 28, null, 0);
        clock1TimerMethod = new ModuleMethod(frame, 29, clock1TimerSymbol, 0);
    }

    /**
     * These fields are static but assigned in the constructor, so each new form instance points
     * them at its own frame.
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod adMobBannerReplThunk = null;
    static ModuleMethod adMobBannerThunk = null;
    static ModuleMethod webViewerReplThunk = null;
    static ModuleMethod webViewerThunk = null;
    static ModuleMethod adMobInterstitialReplThunk = null;
    static ModuleMethod adMobInterstitialThunk = null;
    static ModuleMethod clockReplThunk = null;
    static ModuleMethod clockThunk = null;
    /**
     * The static block passes each new symbol through readResolve, which swaps it for the shared
     * instance of that name. This lets them match the runtime's own symbols for the same names.
     */
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol timerSymbol;
    static final SimpleSymbol clock1TimerSymbol;
    static final FString clockType;
    /**
     * Used by both clock property thunks as Clock1's TimerInterval, which is 30000 milliseconds,
     * so the Timer event fires every 30 seconds.
     */
    static final IntNum timerIntervalValue;
    static final SimpleSymbol timerIntervalSymbol;
    static final SimpleSymbol clock1Symbol;
    static final FString clockClassName;
    static final SimpleSymbol adMobInterstitial1AdLoadedSymbol;
    static final FString adMobInterstitialType;
    static final FString adMobInterstitialClassName;
    static final FString webViewerType;
    static final SimpleSymbol homeUrlSymbol;
    static final SimpleSymbol widthSymbol;
    static final SimpleSymbol numberSymbol;
    /**
     * Shared by the web viewer's Height and Width settings in both web viewer thunks.
     */
    static final IntNum fillParent;
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final FString webViewerClassName;
    static final SimpleSymbol adLoadedSymbol;
    static final SimpleSymbol adMobBanner1AdLoadedSymbol;
    static final SimpleSymbol visibleSymbol;
    static final SimpleSymbol personalizedSymbol;
    static final FString adMobBannerType;
    static final SimpleSymbol testModeSymbol;
    static final SimpleSymbol adUnitIdSymbol;
    static final FString adMobBannerClassName;
    static final FString horizontalArrangementType;
    static final SimpleSymbol horizontalArrangement1Symbol;
    static final FString horizontalArrangementClassName;
    static final SimpleSymbol initializeSymbol;
    static final SimpleSymbol footballInitializeSymbol;
    static final SimpleSymbol adMobInterstitial1Symbol;
    static final SimpleSymbol loadAdSymbol;
    static final SimpleSymbol adMobBanner1Symbol;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol sizingSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol booleanSymbol;
    static final SimpleSymbol actionBarSymbol;
    static final SimpleSymbol textSymbol;
    static final SimpleSymbol aboutScreenSymbol;

    public Boolean debugForm;

    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;

    /**
     * Created in run. lookupInFormEnvironment(Symbol, Object) tolerates it being null, while
     * addToFormEnvironment and isBoundInFormEnvironment need run to have created it.
     */
    public Environment formEnvironment;

    public ThunkableAdMobBanner AdMob_Banner1;

    public ThunkableAdMobInterstitial AdMob_Interstitial1;

    public Clock Clock1;

    public HorizontalArrangement Horizontal_Arrangement1;

    public WebViewer Web_Viewer1;

    /**
     * Set to null during run, and set to this form by $define after run returns.
     */
    public static football football;

    /**
     * This and the other registration lists are built with cons, so the newest entry comes first.
     * $define reverses the component, global-variable and after-creation lists to process them in
     * registration order.
     */
    public LList componentsToCreate;

    public LList globalVarsToCreate;

    public Environment globalVarEnvironment;

    public final ModuleMethod androidLogFormMethod;

    public LList formDoAfterCreation;

    public final ModuleMethod addToFormEnvironmentMethod;

    public final ModuleMethod lookupInFormEnvironmentMethod;

    public final ModuleMethod isBoundInFormEnvironmentMethod;

    public final ModuleMethod addToGlobalVarEnvironmentMethod;

    public final ModuleMethod addToEventsMethod;

    public final ModuleMethod addToComponentsMethod;

    public final ModuleMethod addToGlobalVarsMethod;

    static final SimpleSymbol footballSymbol;

    public Symbol formNameSymbol;

    public final ModuleMethod addToFormDoAfterCreationMethod;

    public final ModuleMethod sendErrorMethod;

    public final ModuleMethod processExceptionMethod;

    public final ModuleMethod dispatchEventMethod;

    public final ModuleMethod lookupHandlerMethod;

    public final ModuleMethod defineMethod;

    /**
     * Holds pairs with the newest first. $define walks it without reversing, so delegation is
     * registered in the reverse order of the addToEvents calls.
     */
    public LList eventsToRegister;

    public final ModuleMethod footballInitializeMethod;

    public final ModuleMethod adMobBanner1AdLoadedMethod;

    public final ModuleMethod adMobInterstitial1AdLoadedMethod;

    public final ModuleMethod clock1TimerMethod;

    static {
        // Any failure is rethrown unchecked, which makes the class initialization fail.
        try {
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            timerSymbol = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
            clock1TimerSymbol = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
            clockType = new FString("com.google.appinventor.components.runtime.Clock");
            timerIntervalValue = IntNum.make(30000);
            timerIntervalSymbol = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
            clock1Symbol = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
            clockClassName = new FString("com.google.appinventor.components.runtime.Clock");
            adMobInterstitial1AdLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1$AdLoaded").readResolve();
            adMobInterstitialType = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            adMobInterstitialClassName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
            homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            fillParent = IntNum.make(-2);
            heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            adLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            adMobBanner1AdLoadedSymbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1$AdLoaded").readResolve();
            visibleSymbol = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            personalizedSymbol = (SimpleSymbol) new SimpleSymbol("Personalized").readResolve();
            adMobBannerType = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            testModeSymbol = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
            adUnitIdSymbol = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
            adMobBannerClassName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            horizontalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
            horizontalArrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            initializeSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            footballInitializeSymbol = (SimpleSymbol) new SimpleSymbol("football$Initialize").readResolve();
            adMobInterstitial1Symbol = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1").readResolve();
            loadAdSymbol = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            adMobBanner1Symbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            actionBarSymbol = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
            textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            aboutScreenSymbol = (SimpleSymbol) new SimpleSymbol("AboutScreen").readResolve();
            nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            footballSymbol = (SimpleSymbol) new SimpleSymbol("football").readResolve();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Prepends a (componentName . eventName) pair. After run's four calls on the deferred path,
     * the list reads ((Clock1 . Timer) (AdMob_Interstitial1 . AdLoaded) (AdMob_Banner1 . AdLoaded)
     * (football . Initialize)).
     */
    public void addToEvents(Object componentName, Object eventName) {
        eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
    }

    /**
     * initThunk is Boolean.FALSE for a component with no properties to set, and $define's second
     * pass skips those.
     */
    public void addToComponents(Object container, Object component, Object componentName, Object initThunk) {
        componentsToCreate = lists.cons(LList.list4(container, component, componentName, initThunk), componentsToCreate);
    }

    /**
     * Prepends a two-element list (name thunk). $define calls the thunk and stores its result, not
     * the thunk, under name.
     */
    public void addToGlobalVars(Object name, Object thunk) {
        globalVarsToCreate = lists.cons(LList.list2(name, thunk), globalVarsToCreate);
    }

    /**
     * $define forces each entry with misc.force after the global variables are set and before any
     * component is created.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
    }

    /**
     * A null error is passed on as null, not turned into the string "null".
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Calls getMessage on ex dynamically through GetNamedPart, so any exception type works. The
     * alert title is the YailRuntimeError's error type, or "Runtime Error" for any other
     * exception.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError
                    ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns true only when a handler ran without throwing. A name not bound in formEnvironment
     * has its delegation unregistered so later deliveries stop. A bound name whose value is a
     * different object returns false and stays registered.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        boolean handled = false;
        SimpleSymbol symbolName = misc.string$To$Symbol(componentName);
        if (isBoundInFormEnvironment(symbolName)) {
            // Only the component registered under this name may trigger its handlers.
            if (lookupInFormEnvironment(symbolName) == component) {
                // Yields Boolean.FALSE when no handler is bound under the full event name.
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // args become a Scheme list that apply spreads into separate parameters. Each
                    // handler defined in this class takes none.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable ex) {
                    // A failing handler is logged and reported through an alert, and handled stays
                    // false.
                    androidLogForm(ex.getMessage());
                    ex.printStackTrace();
                    processException(ex);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        }
        return handled;
    }

    /**
     * Builds the key with EventDispatcher.makeFullEventName. For example, "Clock1" and "Timer"
     * give the symbol Clock1$Timer, the same symbol run binds clock1TimerMethod under.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
                componentName == null ? null : componentName.toString(),
                eventName == null ? null : eventName.toString())));
    }

    /**
     * Boolean.FALSE is the default, so an unbound name reads as Scheme false.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Runs the module body with its output sent to VoidConsumer. It then passes any caught
     * exception and the saved consumer to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext ctx = CallContext.getInstance();
        Consumer saved = ctx.consumer;
        ctx.consumer = VoidConsumer.instance;
        Throwable exception = null;
        try {
            run(ctx);
        } catch (Throwable ex) {
            exception = ex;
        } finally {
            ModuleBody.runCleanup(ctx, exception, saved);
        }
    }

    /**
     * Resets all four registration lists to empty before filling them, so calling it again starts
     * over instead of appending. The runtime module is required before the fields are set and
     * again after.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        debugForm = Boolean.FALSE;
        // The environments are named from the form symbol, giving "football" and
        // "football-global-vars".
        formEnvironment = Environment.make(misc.symbol$To$String(footballSymbol));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(footballSymbol), "-global-vars");
        globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        football = null;
        formNameSymbol = footballSymbol;
        eventsToRegister = LList.Empty;
        componentsToCreate = LList.Empty;
        globalVarsToCreate = LList.Empty;
        formDoAfterCreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // Every step below tests the same flag. The repl path acts on the runtime's current form
        // at once, writing results to $result; the other path only records work for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(footballSymbol, aboutScreenSymbol, "Example Studio", textSymbol);
            runtime.setAndCoerceProperty$Ex(footballSymbol, actionBarSymbol, Boolean.TRUE, booleanSymbol);
            runtime.setAndCoerceProperty$Ex(footballSymbol, appNameSymbol, "live2score", textSymbol);
            runtime.setAndCoerceProperty$Ex(footballSymbol, sizingSymbol, "Responsive", textSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(footballSymbol, titleSymbol, "football", textSymbol), $result);
        } else {
            // Wrapping the thunk in a Promise delays the five form properties until $define forces
            // it.
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(footballInitializeSymbol, footballInitializeMethod);
        } else {
            addToFormEnvironment(footballInitializeSymbol, footballInitializeMethod);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "football", "Initialize");
        } else {
            addToEvents(footballSymbol, initializeSymbol);
        }
        // Each component field is cleared before its registration. $define later fills it by name
        // through SlotSet.
        this.Horizontal_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(footballSymbol, horizontalArrangementClassName, horizontalArrangement1Symbol, Boolean.FALSE), $result);
        } else {
            // The arrangement has no property thunk and sits in the form. The banner below names
            // horizontalArrangement1Symbol as its container, so the arrangement must be registered
            // before it.
            addToComponents(footballSymbol, horizontalArrangementType, horizontalArrangement1Symbol, Boolean.FALSE);
        }
        this.AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, adMobBannerClassName, adMobBanner1Symbol, adMobBannerReplThunk), $result);
        } else {
            addToComponents(horizontalArrangement1Symbol, adMobBannerType, adMobBanner1Symbol, adMobBannerThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(adMobBanner1AdLoadedSymbol, adMobBanner1AdLoadedMethod);
        } else {
            addToFormEnvironment(adMobBanner1AdLoadedSymbol, adMobBanner1AdLoadedMethod);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdLoaded");
        } else {
            addToEvents(adMobBanner1Symbol, adLoadedSymbol);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(footballSymbol, webViewerClassName, webViewer1Symbol, webViewerReplThunk), $result);
        } else {
            addToComponents(footballSymbol, webViewerType, webViewer1Symbol, webViewerThunk);
        }
        this.AdMob_Interstitial1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(footballSymbol, adMobInterstitialClassName, adMobInterstitial1Symbol, adMobInterstitialReplThunk), $result);
        } else {
            addToComponents(footballSymbol, adMobInterstitialType, adMobInterstitial1Symbol, adMobInterstitialThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(adMobInterstitial1AdLoadedSymbol, adMobInterstitial1AdLoadedMethod);
        } else {
            addToFormEnvironment(adMobInterstitial1AdLoadedSymbol, adMobInterstitial1AdLoadedMethod);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Interstitial1", "AdLoaded");
        } else {
            addToEvents(adMobInterstitial1Symbol, adLoadedSymbol);
        }
        this.Clock1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(footballSymbol, clockClassName, clock1Symbol, clockReplThunk), $result);
        } else {
            addToComponents(footballSymbol, clockType, clock1Symbol, clockThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(clock1TimerSymbol, clock1TimerMethod);
        } else {
            addToFormEnvironment(clock1TimerSymbol, clock1TimerMethod);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Clock1", "Timer");
        } else {
            addToEvents(clock1Symbol, timerSymbol);
        }
        runtime.initRuntime();
    }

    /**
     * The order matters. run fills the lists, and the form is bound before containers are looked
     * up. Global variables and deferred thunks run before components exist. All components are
     * created before any property thunk runs, and all thunks finish before Initialize is called. A
     * YailRuntimeError stops the remaining steps and shows an alert; other throwables propagate
     * unchecked.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // An Exception from run is logged and reported, and setup continues with whatever
                // the lists hold.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            football = this;
            // Components whose container is the form find it here under footballSymbol.
            addToFormEnvironment(footballSymbol, this);
            // Each event entry is a (component-name . event-name) pair.
            for (Object temp = eventsToRegister; temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                Object eventInfo = ((Pair) temp).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(),
                        eventName == null ? null : eventName.toString());
            }
            try {
                // Prepended last, so after the reverse below it is evaluated after every variable
                // registered during run.
                addToGlobalVars(nullValueSymbol, nullThunk);
                for (Object temp = lists.reverse(globalVarsToCreate); temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                    Object varVal = ((Pair) temp).getCar();
                    Object var = lists.car.apply1(varVal);
                    Object thunk = lists.cadr.apply1(varVal);
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(thunk));
                }
                for (Object temp = lists.reverse(formDoAfterCreation); temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                    misc.force(((Pair) temp).getCar());
                }
                // Each descriptor is (container-name component-type component-name init-thunk).
                LList componentDescriptors = lists.reverse(componentsToCreate);
                // The first pass creates each component with Invoke.make(type, container), stores
                // it in the Java field of the same name and binds it in formEnvironment. Container
                // lookups rely on earlier descriptors: AdMob_Banner1 finds
                // Horizontal_Arrangement1, created one step before it.
                for (Object temp = componentDescriptors; temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                    Object componentInfo = ((Pair) temp).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    Object componentObject = Invoke.make.apply2(componentType, container);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                for (Object temp = componentDescriptors; temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                    Object componentInfo = ((Pair) temp).getCar();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Boolean.FALSE marks a component with no property thunk.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                for (Object temp = componentDescriptors; temp != LList.Empty; temp = ((Pair) temp).getCdr()) {
                    Object componentInfo = ((Pair) temp).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    // callInitialize receives the component read back from its field, after every
                    // component's properties are set.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Converts each Symbol argument to its name, joins the names with string-append and turns the
     * result back into a symbol. For example, Clock1 and Timer give Clock1Timer, with no
     * separator. The names are collected in reverse and reverseInPlace restores argument order. A
     * non-Symbol argument fails the cast.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList symbols = LList.makeList(args, 0);
        LList names = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
        }
        return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    }

    /**
     * Body of nullThunk, selector 15.
     */
    static Object returnNull() {
        return null;
    }

    /**
     * Deferred counterpart of the repl-path block in run, so both must set the same five
     * properties. Only the last call's result is returned.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(footballSymbol, aboutScreenSymbol, "Example Studio", textSymbol);
        runtime.setAndCoerceProperty$Ex(footballSymbol, actionBarSymbol, Boolean.TRUE, booleanSymbol);
        runtime.setAndCoerceProperty$Ex(footballSymbol, appNameSymbol, "live2score", textSymbol);
        runtime.setAndCoerceProperty$Ex(footballSymbol, sizingSymbol, "Responsive", textSymbol);
        return runtime.setAndCoerceProperty$Ex(footballSymbol, titleSymbol, "football", textSymbol);
    }

    /**
     * Bound under football$Initialize. Like every handler here, it calls setThisForm before
     * touching components, then asks both ad components to load an ad.
     */
    public Object footballInitialize() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(adMobBanner1Symbol, loadAdSymbol, LList.Empty, LList.Empty);
        return runtime.callComponentMethod(adMobInterstitial1Symbol, loadAdSymbol, LList.Empty, LList.Empty);
    }

    /**
     * Used by the repl path. The deferred path uses setAdMobBannerProperties, so the two must set
     * the same values.
     */
    static Object setAdMobBannerPropertiesInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "YOUR_BANNER_AD_UNIT_ID", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, testModeSymbol, Boolean.FALSE, booleanSymbol);
    }

    /**
     * Selector 20, run by $define's second component pass.
     */
    static Object setAdMobBannerProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "YOUR_BANNER_AD_UNIT_ID", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, testModeSymbol, Boolean.FALSE, booleanSymbol);
    }

    /**
     * Bound under AdMob_Banner1$AdLoaded, so dispatchEvent reaches it through
     * lookupHandler("AdMob_Banner1", "AdLoaded").
     */
    public Object adMobBanner1AdLoaded() throws Throwable {
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, personalizedSymbol, Boolean.TRUE, booleanSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
    }

    /**
     * Selector 22, used on the repl path. setWebViewerProperties must set the same three
     * properties.
     */
    static Object setWebViewerPropertiesInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, fillParent, numberSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://www.espn.in/football/scoreboard", textSymbol);
    }

    static Object setWebViewerProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, fillParent, numberSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://www.espn.in/football/scoreboard", textSymbol);
    }

    /**
     * Selector 24, used on the repl path. setAdMobInterstitialProperties must set the same two
     * properties.
     */
    static Object setAdMobInterstitialPropertiesInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobInterstitial1Symbol, adUnitIdSymbol, "YOUR_INTERSTITIAL_AD_UNIT_ID", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobInterstitial1Symbol, testModeSymbol, Boolean.FALSE, booleanSymbol);
    }

    static Object setAdMobInterstitialProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobInterstitial1Symbol, adUnitIdSymbol, "YOUR_INTERSTITIAL_AD_UNIT_ID", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobInterstitial1Symbol, testModeSymbol, Boolean.FALSE, booleanSymbol);
    }

    /**
     * Bound under AdMob_Interstitial1$AdLoaded. It sets only Personalized, whereas the banner's
     * handler also sets Visible.
     */
    public Object adMobInterstitial1AdLoaded() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(adMobInterstitial1Symbol, personalizedSymbol, Boolean.TRUE, booleanSymbol);
    }

    /**
     * Both clock thunks read timerIntervalValue, so changing that constant changes both paths.
     */
    static Object setClockPropertiesInRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(clock1Symbol, timerIntervalSymbol, timerIntervalValue, numberSymbol);
    }

    static Object setClockProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(clock1Symbol, timerIntervalSymbol, timerIntervalValue, numberSymbol);
    }

    /**
     * Bound under Clock1$Timer. Each tick, every 30000 milliseconds, requests another interstitial
     * ad.
     */
    public Object clock1Timer() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(adMobInterstitial1Symbol, loadAdSymbol, LList.Empty, LList.Empty);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Needs run to have created formEnvironment. put replaces any earlier binding, so re-adding a
     * name keeps the latest value.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, formEnvironment, value));
        formEnvironment.put(symbol, value);
    }

    /**
     * For example, lookupInFormEnvironment(Clock1, FALSE) gives Boolean.FALSE until $define's
     * first component pass binds Clock1.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        if (formEnvironment != null && formEnvironment.isBound(symbol)) {
            return formEnvironment.get(symbol);
        } else {
            return defaultValue;
        }
    }

    /**
     * Has no null guard, so it needs run to have created formEnvironment. dispatchEvent calls it
     * before any lookup.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return formEnvironment.isBound(symbol);
    }

    /**
     * Receives the results of global-variable thunks from $define; a repeated name keeps the
     * latest value.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, globalVarEnvironment, object));
        globalVarEnvironment.put(name, object);
    }

    /**
     * The cast to the unchecked type parameter lets a checked Throwable escape methods that don't
     * declare it. The RuntimeException return type lets callers write throw rethrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
