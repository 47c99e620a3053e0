/*
 * Sets up the mod's services, features and a custom entity at startup, and forwards a set of
 * platform-dependent operations to implementations found at run time. setup() fetches a
 * RemoteRegistry, starts the state tracker, the network handler and four features, then registers
 * the origin entity type. postSetup() needs that entity supplier, and adds disconnect and
 * login-success handlers plus the entity's attribute and renderer. Each @ExpectPlatform method
 * hands its arguments to a private link method, which asks PlatformMethods.platform for a CallSite
 * bound to the method's name and type and caches the result in Linkage, where a cached linkage
 * failure is rethrown on every later call.
 */
package com.obbeza.enhanced.core;

import architectury_inject_mod_common_3b56bcab492342979769fa5536bbf548.PlatformMethods;

import com.obbeza.enhanced.core.feature.InventoryAlertFeature;
import com.obbeza.enhanced.core.feature.KeyBindingFeature;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.feature.RestockNotificationFeature;
import com.obbeza.enhanced.core.feature.RichPresenceFeature;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.server.OriginEntity;
import com.obbeza.enhanced.core.server.OriginStateTracker;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.shedaniel.architectury.annotations.ExpectPlatform;
import me.shedaniel.architectury.annotations.ExpectPlatform$Transformed;

import net.minecraft.class_1059;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2901;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5132;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The main class for OriginsEnhanced.
 */
public class OriginsEnhanced {

    public static final String MOD_ID = "originsenhanced";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Assigned only at the end of setup(). postSetup() calls get() on it, so calling postSetup()
     * before setup() throws NullPointerException.
     */
    public static Supplier<class_1299<OriginEntity>> originEntity;

    /**
     * Set once by setup() and read back through getRegistry().
     */
    private static RemoteRegistry registry;

    public static void setup() {
        // Fetched before any other step of setup, so the registry is in place before the trackers
        // and features below are set up.
        registry = RemoteRegistry.fetch();

        OriginStateTracker.INSTANCE.setup();
        NetworkHandler.INSTANCE.setup();

        // Features
        KeyBindingFeature.INSTANCE.setup();
        RestockNotificationFeature.INSTANCE.setup();
        RichPresenceFeature.INSTANCE.setup();
        InventoryAlertFeature.INSTANCE.setup();

        // The whole builder chain, with OriginEntity::new as the factory and
        // class_1311.field_17715 as its second argument, is passed to the platform registerEntity.
        // The Supplier it returns is the only handle to the entity type that the rest of this
        // class uses.
        originEntity = registerEntity(OriginEntity.KEY, class_1299.class_1300
                .<OriginEntity>method_5903(OriginEntity::new, class_1311.field_17715)
                .method_5901()
                .method_5904()
                .method_17687(1.0F, 1.0F)
                .method_27299(10)
        );
    }

    public static void postSetup() {
        // The disconnect handler sets class_2246.field_10589 to method_29997's render type with no
        // condition. After a disconnect the block therefore has that type, whatever the login
        // handler set before.
        registerDisconnect(() -> putRenderType(
                class_2246.field_10589,
                class_1921.method_29997()
        ));

        // The login packet passed to this consumer is not read. Only connection state and config
        // decide what happens.
        registerLoginSuccess(packet -> {
            // getConfig() is called on each login, so the BLOCK_ENHANCEMENTS flag is read at that
            // moment rather than fixed when postSetup runs. If either check is false, the block
            // keeps its current render type.
            if (OriginUtil.isConnected() && getConfig().isFeatureEnabled(OriginFeature.BLOCK_ENHANCEMENTS)) {
                putRenderType(
                        class_2246.field_10589,
                        class_1921.method_23581()
                );
            }
        });

        // Requires setup() to have completed, because originEntity is still null before that. The
        // attribute builder comes from class_1309.method_26827().
        registerAttribute(originEntity.get(), class_1309.method_26827());
        // BlankRenderer::new fits Function<class_898, class_897<T>> through its private
        // one-argument constructor, which this class can reach because BlankRenderer is nested in
        // it.
        registerEntityRenderer(originEntity.get(), BlankRenderer::new);
    }

    /**
     * Example: if getVersion returns "1.4.0" in a development environment, the result is
     * "1.4.0-dev", and otherwise it is "1.4.0". Both calls go through linked platform methods, so
     * a failed link throws here.
     */
    public static String getDisplayVersion() {
        return getVersion() + (isDevelopmentEnvironment() ? "-dev" : "");
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static String getName() {
        return linkGetName();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static String getVersion() {
        return linkGetVersion();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static OriginConfig getConfig() {
        return linkGetConfig();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static boolean isUpdated() {
        return linkIsUpdated();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static String getLatestVersion() {
        return linkGetLatestVersion();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static String getUpdateUrl() {
        return linkGetUpdateUrl();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static boolean isDevelopmentEnvironment() {
        return linkIsDevelopmentEnvironment();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void putRenderType(class_2248 block, class_1921 type) {
        linkPutRenderType(block, type);
    }

    /**
     * Returns a Supplier, not the entity type itself. The raw Supplier from linkRegisterEntity is
     * given the generic type by an unchecked conversion on return.
     */
    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static <T extends class_1297> Supplier<class_1299<T>> registerEntity(class_2960 key, class_1299.class_1300<T> builder) {
        return linkRegisterEntity(key, builder);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static <T extends class_1297> void registerEntityRenderer(class_1299<T> type, Function<class_898, class_897<T>> renderer) {
        linkRegisterEntityRenderer(type, renderer);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerAttribute(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        linkRegisterAttribute(type, builder);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerKeybinding(class_304 keyBinding) {
        linkRegisterKeybinding(keyBinding);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerClientTickEnd(Consumer<class_310> event) {
        linkRegisterClientTickEnd(event);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void postDisconnect() {
        linkPostDisconnect();
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerDisconnect(Runnable event) {
        linkRegisterDisconnect(event);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void postLoginSuccess(class_2901 packet) {
        linkPostLoginSuccess(packet);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerLoginSuccess(Consumer<class_2901> event) {
        linkRegisterLoginSuccess(event);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static void registerConfigReload(Runnable event) {
        linkRegisterConfigReload(event);
    }

    /**
     * Returns null until setup() has run, because registry is assigned only there.
     */
    public static RemoteRegistry getRegistry() {
        return registry;
    }

    /**
     * Renderer registered for the origin entity. Its constructor only passes the dispatcher up to
     * class_897, and it overrides a single method.
     */
    private static class BlankRenderer<T extends class_1297> extends class_897<T> {
        private BlankRenderer(class_898 entityRenderDispatcher) {
            super(entityRenderDispatcher);
        }

        @Override
        public class_2960 method_3931(class_1297 entity) {
            // Returns the same class_1059.field_5275 for every entity and ignores the argument.
            return class_1059.field_5275;
        }
    }

    /** Links getName to its platform implementation through PlatformMethods. */
    private static String linkGetName() {
        // Cell 0 starts out null. The first call resolves and stores the call site, and later
        // calls reuse the stored Linkage. A LinkageError from bootstrap() or site() is stored too,
        // since site turns other failures into BootstrapMethodError, which is a LinkageError. A
        // failed link therefore fails the same way on every call and is never retried.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // bootstrap() is resolved first from cell 1. Then site() calls it with this
                // class's lookup, the name "getName" and the type ()String, and gets back a
                // CallSite whose type it has checked.
                linked = Linkage.keep(0, Linkage.site(bootstrap(), MethodHandles.lookup(), "getName", stringSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the String cast so that the call's type is exactly ()String, the
            // type site() verified. Any other cast would raise WrongMethodTypeException at this
            // point.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, from get() or from the target is rethrown unchanged
            // by pass. The throw keyword is only there to satisfy the compiler, because pass never
            // returns normally.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Lazily finds PlatformMethods.platform and caches its handle in cell 1, which every link
     * method shares. A failure here is also cached, so every link method fails with the same
     * error.
     */
    private static MethodHandle bootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic needs an exact match: a static platform method taking (Lookup,
                // String, MethodType) and returning CallSite.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(PlatformMethods.class, "platform", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure such as NoSuchMethodException is turned into the matching
                // LinkageError, so that it can be cached and thrown by get() like any other
                // linkage failure.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // If cell 1 holds an error, get() throws it here. Each caller's LinkageError catch then
        // stores that same error in its own cell.
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // This is the standard bootstrap signature. It matches the three arguments (lookup, name,
        // type) that every link method passes to site().
        Class<?>[] parameters = new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type for the no-argument methods that return String: getName, getVersion,
     * getLatestVersion and getUpdateUrl.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = new Class<?>[] { };
        return MethodType.methodType(String.class, parameters);
    }

    /** Links getVersion to its platform implementation through PlatformMethods. */
    private static String linkGetVersion() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                // Uses the same ()String type as getName, but a separate cell and name, so each
                // method gets its own call site.
                linked = Linkage.keep(2, Linkage.site(bootstrap(), MethodHandles.lookup(), "getVersion", stringSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Links getConfig to its platform implementation through PlatformMethods. */
    private static OriginConfig linkGetConfig() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrap(), MethodHandles.lookup(), "getConfig", originConfigType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            // The OriginConfig cast gives the call the exact type ()OriginConfig that invokeExact
            // requires.
            return (OriginConfig) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType originConfigType() {
        Class<?>[] parameters = new Class<?>[] { };
        return MethodType.methodType(OriginConfig.class, parameters);
    }

    /** Links isUpdated to its platform implementation through PlatformMethods. */
    private static boolean linkIsUpdated() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrap(), MethodHandles.lookup(), "isUpdated", booleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            // The cast is to primitive boolean, not Boolean. This keeps the call type ()boolean,
            // and a boxed cast would not match the target.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType booleanType() {
        Class<?>[] parameters = new Class<?>[] { };
        return MethodType.methodType(boolean.class, parameters);
    }

    /** Links getLatestVersion to its platform implementation through PlatformMethods. */
    private static String linkGetLatestVersion() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                // Cell 5 uses the shared ()String type. Only the name "getLatestVersion" picks
                // which platform method is bound.
                linked = Linkage.keep(5, Linkage.site(bootstrap(), MethodHandles.lookup(), "getLatestVersion", stringSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Links getUpdateUrl to its platform implementation through PlatformMethods. */
    private static String linkGetUpdateUrl() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                // Cell 6 follows the same pattern with the name "getUpdateUrl" and the shared
                // ()String type.
                linked = Linkage.keep(6, Linkage.site(bootstrap(), MethodHandles.lookup(), "getUpdateUrl", stringSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Links isDevelopmentEnvironment to its platform implementation through PlatformMethods. */
    private static boolean linkIsDevelopmentEnvironment() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                // booleanType is shared with isUpdated in cell 4. The two are told apart only by
                // the name passed to the bootstrap method.
                linked = Linkage.keep(7, Linkage.site(bootstrap(), MethodHandles.lookup(), "isDevelopmentEnvironment", booleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Links putRenderType to its platform implementation through PlatformMethods. */
    private static void linkPutRenderType(class_2248 block, class_1921 type) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                // No cast appears on the call below because the target returns void. invokeExact
                // matches (class_2248, class_1921)void through the static types of the parameters.
                linked = Linkage.keep(8, Linkage.site(bootstrap(), MethodHandles.lookup(), "putRenderType", renderTypeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(block, type);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The parameter order must match how linkPutRenderType passes its arguments: block first, then
     * type.
     */
    private static MethodType renderTypeType() {
        Class<?>[] parameters = new Class<?>[] { class_2248.class, class_1921.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerEntity to its platform implementation through PlatformMethods. */
    private static Supplier linkRegisterEntity(class_2960 key, class_1299.class_1300 builder) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerEntity", entityRegistrationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            // The raw Supplier cast matches the Supplier.class return in entityRegistrationType. A
            // parameterized target type could not be expressed here.
            return (Supplier) ((CallSite) linked.get()).getTarget().invokeExact(key, builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType entityRegistrationType() {
        // Erased classes are used because MethodType carries no generic arguments. This is why
        // linkRegisterEntity takes raw parameters.
        Class<?>[] parameters = new Class<?>[] { class_2960.class, class_1299.class_1300.class };
        return MethodType.methodType(Supplier.class, parameters);
    }

    /** Links registerEntityRenderer to its platform implementation through PlatformMethods. */
    private static void linkRegisterEntityRenderer(class_1299 type, Function renderer) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                // entityRendererType declares raw class_1299 and Function. This method's
                // parameters are raw for the same reason, because invokeExact matches on the
                // static argument types.
                linked = Linkage.keep(10, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerEntityRenderer", entityRendererType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(type, renderer);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType entityRendererType() {
        Class<?>[] parameters = new Class<?>[] { class_1299.class, Function.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerAttribute to its platform implementation through PlatformMethods. */
    private static void linkRegisterAttribute(class_1299 type, class_5132.class_5133 builder) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                // The type is (class_1299, class_5132.class_5133)void. It matches the raw
                // class_1299 parameter here and the bounded wildcard in registerAttribute.
                linked = Linkage.keep(11, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerAttribute", attributeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(type, builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType attributeType() {
        Class<?>[] parameters = new Class<?>[] { class_1299.class, class_5132.class_5133.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerKeybinding to its platform implementation through PlatformMethods. */
    private static void linkRegisterKeybinding(class_304 keyBinding) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                // keybindingType takes one class_304 and returns void, so the key binding is
                // passed straight through to the target.
                linked = Linkage.keep(12, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerKeybinding", keybindingType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(keyBinding);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType keybindingType() {
        Class<?>[] parameters = new Class<?>[] { class_304.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerClientTickEnd to its platform implementation through PlatformMethods. */
    private static void linkRegisterClientTickEnd(Consumer event) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                // consumerType is shared with registerLoginSuccess in cell 17. The two still get
                // separate call sites because they pass different names.
                linked = Linkage.keep(13, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerClientTickEnd", consumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType consumerType() {
        Class<?>[] parameters = new Class<?>[] { Consumer.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links postDisconnect to its platform implementation through PlatformMethods. */
    private static void linkPostDisconnect() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                // voidType takes no arguments and returns nothing. Only postDisconnect uses it.
                linked = Linkage.keep(14, Linkage.site(bootstrap(), MethodHandles.lookup(), "postDisconnect", voidType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType voidType() {
        Class<?>[] parameters = new Class<?>[] { };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerDisconnect to its platform implementation through PlatformMethods. */
    private static void linkRegisterDisconnect(Runnable event) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                // runnableType is shared with registerConfigReload in cell 18.
                linked = Linkage.keep(15, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerDisconnect", runnableType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType runnableType() {
        Class<?>[] parameters = new Class<?>[] { Runnable.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links postLoginSuccess to its platform implementation through PlatformMethods. */
    private static void linkPostLoginSuccess(class_2901 packet) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                // loginSuccessType takes the class_2901 packet that postLoginSuccess forwards.
                linked = Linkage.keep(16, Linkage.site(bootstrap(), MethodHandles.lookup(), "postLoginSuccess", loginSuccessType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType loginSuccessType() {
        Class<?>[] parameters = new Class<?>[] { class_2901.class };
        return MethodType.methodType(void.class, parameters);
    }

    /** Links registerLoginSuccess to its platform implementation through PlatformMethods. */
    private static void linkRegisterLoginSuccess(Consumer event) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                // Cell 17 reuses consumerType, the same type registerClientTickEnd uses.
                linked = Linkage.keep(17, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerLoginSuccess", consumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Links registerConfigReload to its platform implementation through PlatformMethods. */
    private static void linkRegisterConfigReload(Runnable event) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                // Cell 18 is the last index, which is why the cell array has length 19.
                linked = Linkage.keep(18, Linkage.site(bootstrap(), MethodHandles.lookup(), "registerConfigReload", runnableType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * One cached linking outcome: the stored value, or the error to rethrow.
     */
    private static final class Linkage {
        /**
         * Index map: 0 getName, 1 bootstrap handle, 2 getVersion, 3 getConfig, 4 isUpdated, 5
         * getLatestVersion, 6 getUpdateUrl, 7 isDevelopmentEnvironment, 8 putRenderType, 9
         * registerEntity, 10 registerEntityRenderer, 11 registerAttribute, 12 registerKeybinding,
         * 13 registerClientTickEnd, 14 postDisconnect, 15 registerDisconnect, 16 postLoginSuccess,
         * 17 registerLoginSuccess, 18 registerConfigReload. The length must grow with any new
         * linked method, and a reused index would hand one method another method's cached result.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(19);
        /**
         * In the shown callers, value is non-null exactly when error is null, because site() and
         * findStatic never return null.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores an outcome only if the cell is still empty, and returns whatever outcome the cell
         * holds afterwards.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet installs the new Linkage only over null. If another caller stored
            // first, that Linkage wins and this one is dropped. Reading the cell back gives every
            // caller the same outcome.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the cached error on every call, so a failed link is reported again each time
         * instead of being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap handle and checks what comes back before it is cached.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments holds the lookup, the method name and the expected MethodType, in that
                // order.
                Object made = bootstrap.invokeWithArguments(arguments);
                // A null or non-CallSite result fails here, since instanceof is false for null.
                // The catch below then wraps the exception in BootstrapMethodError.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType that the link method passed. A target of any
                // other type would make the later invokeExact fail, so it is rejected at link
                // time. Example: getName's target must be exactly ()String.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure to the LinkageError that a direct call would have
         * thrown.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as it is, with no wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it for the
            // three specific exception types, for example NoSuchMethodException becomes
            // NoSuchMethodError with the same message.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause becomes the exception's own cause if it has one, and otherwise the
            // exception itself, so the original failure stays reachable from the stack trace.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any Throwable without declaring it. T is inferred as RuntimeException at each
         * call, so checked exceptions pass through unchanged. The RuntimeException return type
         * only lets callers write throw Linkage.pass(...).
         */
        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
