package stubs;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound card, for machines without one (a container, Xvfb), where javax.sound.sampled
 * has no Clip and Java.PlayingAudio cannot open one (the keypad's AudioPlayerThread, for one). Its one
 * mixer gives clips that take a sound and play it in silence for as long as it lasts, loops included,
 * so that isRunning and stop act as on a card. A card that is there comes first.
 * Registered in META-INF/services/javax.sound.sampled.spi.MixerProvider beside it.
 */
public class SilentMixerProvider extends MixerProvider {

    static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "stand-in for a sound card", "1") {
    };

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        return proxy(Mixer.class, (self, method, args) -> switch (method.getName()) {
            case "getMixerInfo" -> INFO;
            case "isLineSupported" -> ((Line.Info) args[0]).getLineClass() == Clip.class;
            case "getMaxLines" -> AudioSystem.NOT_SPECIFIED;
            case "getLine" -> proxy(Clip.class, new InvocationHandler() {
                AudioFormat format;
                long frames, end;

                public Object invoke(Object clip, java.lang.reflect.Method call, Object[] a) throws Exception {
                    long length = format == null ? 0 : (long) (frames * 1e9 / format.getFrameRate());
                    switch (call.getName()) {
                        case "open":
                            AudioInputStream stream = (AudioInputStream) a[0];
                            format = stream.getFormat();
                            frames = stream.readAllBytes().length / format.getFrameSize();
                            break;
                        case "start":
                            end = System.nanoTime() + length;
                            break;
                        case "loop":
                            end = (int) a[0] == Clip.LOOP_CONTINUOUSLY ? Long.MAX_VALUE : System.nanoTime() + length * ((int) a[0] + 1);
                            break;
                        case "stop":
                        case "close":
                            end = 0;
                            break;
                        case "isRunning":
                        case "isActive":
                            return System.nanoTime() < end;
                        case "isOpen":
                            return format != null;
                        case "getFormat":
                            return format;
                        case "getFrameLength":
                            return (int) frames;
                    }
                    return null;
                }
            });
            default -> null;
        });
    }

    /** Object's own methods by identity; methods not handled return null, 0 or false. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Object result = method.getName().equals("equals") ? self == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(self)
                    : method.getName().equals("toString") ? INFO.getName() : handler.invoke(self, method, args);
            Class<?> returned = method.getReturnType();
            return result != null || !returned.isPrimitive() || returned == void.class ? result : Array.get(Array.newInstance(returned, 1), 0);
        });
    }
}
