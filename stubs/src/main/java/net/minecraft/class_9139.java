// Stand-in for Minecraft's packet codec (class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Only one- and five-field tuple codecs are here, of the many arities Minecraft's codec offers,
 * and there are no mapping or collection helpers.
 */
public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new class_9139<>() {
			@Override
			public V decode(B buf) {
				return decoder.apply(buf);
			}

			@Override
			public void encode(B buf, V value) {
				encoder.accept(buf, value);
			}
		};
	}

	static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> get1, Function<T1, C> create) {
		return of((buf, value) -> codec1.encode(buf, get1.apply(value)), buf -> create.apply(codec1.decode(buf)));
	}

	static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(
		class_9139<? super B, T1> codec1, Function<C, T1> get1,
		class_9139<? super B, T2> codec2, Function<C, T2> get2,
		class_9139<? super B, T3> codec3, Function<C, T3> get3,
		class_9139<? super B, T4> codec4, Function<C, T4> get4,
		class_9139<? super B, T5> codec5, Function<C, T5> get5,
		Function5<T1, T2, T3, T4, T5, C> create
	) {
		return of((buf, value) -> {
			codec1.encode(buf, get1.apply(value));
			codec2.encode(buf, get2.apply(value));
			codec3.encode(buf, get3.apply(value));
			codec4.encode(buf, get4.apply(value));
			codec5.encode(buf, get5.apply(value));
		}, buf -> {
			T1 v1 = codec1.decode(buf);
			T2 v2 = codec2.decode(buf);
			T3 v3 = codec3.decode(buf);
			T4 v4 = codec4.decode(buf);
			return create.apply(v1, v2, v3, v4, codec5.decode(buf));
		});
	}

	@FunctionalInterface
	interface Function5<T1, T2, T3, T4, T5, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
	}
}
