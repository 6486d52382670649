package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's four ONNX models (u2netp.onnx, docquadnet256.ort, docori.onnx,
 * docaligner_lcnet100.onnx), which can't be had here. Each is a small ONNX graph (protobuf written
 * by hand below, opset 13) with the input and output names and shapes the app reads; its outputs
 * are computed from the input pixels, never fixed:
 * <ul>
 * <li>u2netp.onnx: "input.1" [1,3,320,320] -> "d0" [1,1,320,320], the foreground probability:
 *   a sigmoid of 8 times each pixel's brightness standardised over the image (bright = foreground).</li>
 * <li>docquadnet256.ort (ONNX bytes; ORT reads them from a byte array): "input" [1,3,256,256]
 *   (planes 0..1) -> "heatmaps" [1,4,64,64] (cell (i,j) covers input pixels 4j..4j+3, 4i..4i+3;
 *   corners top-left, top-right, bottom-right, bottom-left of the light page, the region whose gray
 *   is above 0.5: each channel peaks on the page's extreme cell in that corner's direction, as high
 *   as the page is light there, so below 0.25 everywhere when there is no page) and "mask"
 *   [1,1,64,64] (the light page, 0..1).</li>
 * <li>docaligner_lcnet100.onnx: "img" [1,3,256,256] -> "heatmap" [1,4,64,64], as the detector.</li>
 * <li>docori.onnx: "input" [1,3,256,256] (planes 0..1) -> "logits" [1,4] for how far the page is
 *   turned clockwise (0, 90, 180, 270 degrees): the half holding more dark ink (lower mean gray) is
 *   taken for the page's top.</li>
 * </ul>
 */
public final class StubModels {
    public static final String CUTOUT = "u2netp.onnx";
    public static final String DETECTOR = "docquadnet256.ort";
    public static final String ORIENTATION = "docori.onnx";
    public static final String ALIGNER = "docaligner_lcnet100.onnx";

    private StubModels() {
    }

    /** Writes the four model files into dir (e.g. the stand-in server's root/models). */
    public static void writeAll(File dir) throws IOException {
        dir.mkdirs();
        Files.write(new File(dir, CUTOUT).toPath(), cutout());
        Files.write(new File(dir, DETECTOR).toPath(), corners("input", "heatmaps", "mask", "docquadnet256"));
        Files.write(new File(dir, ORIENTATION).toPath(), orientation());
        Files.write(new File(dir, ALIGNER).toPath(), corners("img", "heatmap", null, "docaligner_lcnet100"));
    }

    /** u2netp: sigmoid(8 * standardised brightness) at full resolution. */
    public static byte[] cutout() {
        Graph g = new Graph("u2netp");
        g.input("input.1", 1, 3, 320, 320);
        g.node("ReduceMean", in("input.1"), "lum", ints("axes", 1), intAttr("keepdims", 1));
        standardise(g, "lum", "z");
        g.constant("eight", 8f);
        g.node("Mul", in("z", "eight"), "z8");
        g.node("Sigmoid", in("z8"), "d0");
        g.output("d0", 1, 1, 320, 320);
        return g.model();
    }

    /** The corner heatmaps of the bright region at 64x64 (stride 4), optionally with its mask. */
    public static byte[] corners(String input, String heatmaps, String mask, String name) {
        Graph g = new Graph(name);
        g.input(input, 1, 3, 256, 256);
        g.node("ReduceMean", in(input), "lum", ints("axes", 1), intAttr("keepdims", 1));
        g.node("AveragePool", in("lum"), "small", ints("kernel_shape", 4, 4), ints("strides", 4, 4));
        // the light page: 0 where the gray (0..1) is at most 0.5, rising to 1 above
        g.constant("half", 0.5f);
        g.node("Sub", in("small", "half"), "above");
        g.constant("ten", 10f);
        g.node("Mul", in("above", "ten"), "above10");
        g.node("Tanh", in("above10"), "t");
        String region = mask != null ? mask : "region";
        g.node("Relu", in("t"), region);
        // each corner channel weighs the region by exp(0.5 * (how far the pixel lies towards that corner))
        int n = 64;
        float[] weights = new float[4 * n * n];
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = y * n + x;
                weights[i] = (float) Math.exp(-0.5 * (x + y));                          // top-left
                weights[n * n + i] = (float) Math.exp(-0.5 * ((n - 1 - x) + y));         // top-right
                weights[2 * n * n + i] = (float) Math.exp(-0.5 * ((n - 1 - x) + (n - 1 - y))); // bottom-right
                weights[3 * n * n + i] = (float) Math.exp(-0.5 * (x + (n - 1 - y)));     // bottom-left
            }
        }
        g.initializer("towards", weights, 1, 4, n, n);
        g.node("Mul", in(region, "towards"), "weighed");
        g.node("ReduceMax", in("weighed"), "peak", ints("axes", 2, 3), intAttr("keepdims", 1));
        g.constant("tiny", 1e-30f);
        g.node("Add", in("peak", "tiny"), "peak1");
        g.node("Div", in("weighed", "peak1"), "relative");
        // the peak is as high as the page is light there: below 0.25 everywhere without a page
        g.node("Mul", in("relative", region), heatmaps);
        g.output(heatmaps, 1, 4, n, n);
        if (mask != null) {
            g.output(mask, 1, 1, n, n);
        }
        return g.model();
    }

    /** docori: 10 * brightness differences of the halves, as logits for 0/90/180/270 degrees. */
    public static byte[] orientation() {
        Graph g = new Graph("docori");
        g.input("input", 1, 3, 256, 256);
        g.node("ReduceMean", in("input"), "lum", ints("axes", 1), intAttr("keepdims", 1));
        half(g, "top", 2, 0, 128);
        half(g, "bottom", 2, 128, 256);
        half(g, "left", 3, 0, 128);
        half(g, "right", 3, 128, 256);
        // ink is dark: upright pages carry more ink at the top, so the bottom is brighter
        g.node("Sub", in("bottom_mean", "top_mean"), "up");
        g.node("Sub", in("left_mean", "right_mean"), "cw90");
        g.node("Neg", in("up"), "upside");
        g.node("Neg", in("cw90"), "cw270");
        g.node("Concat", in("up", "cw90", "upside", "cw270"), "raw", intAttr("axis", 1));
        g.constant("ten", 10f);
        g.node("Mul", in("raw", "ten"), "scaled");
        g.initializer("shape2", new long[] {1, 4});
        g.node("Reshape", in("scaled", "shape2"), "logits");
        g.output("logits", 1, 4);
        return g.model();
    }

    private static void half(Graph g, String name, int axis, int start, int end) {
        g.initializer(name + "_starts", new long[] {start});
        g.initializer(name + "_ends", new long[] {end});
        g.initializer(name + "_axes", new long[] {axis});
        g.node("Slice", in("lum", name + "_starts", name + "_ends", name + "_axes"), name);
        g.node("ReduceMean", in(name), name + "_mean", ints("axes", 2, 3), intAttr("keepdims", 1));
    }

    /** out = (x - mean(x)) / sqrt(var(x) + 1e-6), over the spatial axes. */
    private static void standardise(Graph g, String x, String out) {
        g.node("ReduceMean", in(x), x + "_mu", ints("axes", 2, 3), intAttr("keepdims", 1));
        g.node("Sub", in(x, x + "_mu"), x + "_d");
        g.node("Mul", in(x + "_d", x + "_d"), x + "_sq");
        g.node("ReduceMean", in(x + "_sq"), x + "_var", ints("axes", 2, 3), intAttr("keepdims", 1));
        g.constant(x + "_eps", 1e-6f);
        g.node("Add", in(x + "_var", x + "_eps"), x + "_var1");
        g.node("Sqrt", in(x + "_var1"), x + "_sd");
        g.node("Div", in(x + "_d", x + "_sd"), out);
    }

    private static String[] in(String... names) {
        return names;
    }

    // ---- a minimal protobuf writer for the ONNX messages used above ----

    private static final class Proto {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Proto varint(int field, long value) {
            key(field, 0);
            raw(value);
            return this;
        }

        Proto bytes(int field, byte[] value) {
            key(field, 2);
            raw(value.length);
            out.writeBytes(value);
            return this;
        }

        Proto string(int field, String value) {
            return bytes(field, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        Proto message(int field, Proto value) {
            return bytes(field, value.out.toByteArray());
        }

        Proto fixed32(int field, float value) {
            key(field, 5);
            int bits = Float.floatToIntBits(value);
            for (int i = 0; i < 4; i++) {
                out.write(bits >>> (8 * i) & 0xff);
            }
            return this;
        }

        private void key(int field, int wireType) {
            raw((long) field << 3 | wireType);
        }

        private void raw(long value) {
            while ((value & ~0x7fL) != 0) {
                out.write((int) (value & 0x7f) | 0x80);
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    private static Proto ints(String name, long... values) {
        Proto attribute = new Proto().string(1, name).varint(20, 7); // AttributeProto, type INTS
        for (long value : values) {
            attribute.varint(8, value);
        }
        return attribute;
    }

    private static Proto intAttr(String name, long value) {
        return new Proto().string(1, name).varint(3, value).varint(20, 2); // type INT
    }

    private static final class Graph {
        final String name;
        final List<Proto> nodes = new ArrayList<>();
        final List<Proto> initializers = new ArrayList<>();
        final List<Proto> inputs = new ArrayList<>();
        final List<Proto> outputs = new ArrayList<>();

        Graph(String name) {
            this.name = name;
        }

        void node(String op, String[] inputs, String output, Proto... attributes) {
            Proto node = new Proto();
            for (String input : inputs) {
                node.string(1, input);
            }
            node.string(2, output).string(3, output + "_" + op).string(4, op);
            for (Proto attribute : attributes) {
                node.message(5, attribute);
            }
            nodes.add(node);
        }

        void input(String name, long... dims) {
            inputs.add(valueInfo(name, dims));
        }

        void output(String name, long... dims) {
            outputs.add(valueInfo(name, dims));
        }

        void constant(String name, float value) {
            initializer(name, new float[] {value});
        }

        void initializer(String name, float[] values, long... dims) {
            ByteBuffer data = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
            data.asFloatBuffer().put(values);
            Proto tensor = new Proto();
            for (long dim : dims) {
                tensor.varint(1, dim);
            }
            initializers.add(tensor.varint(2, 1).string(8, name).bytes(9, data.array())); // FLOAT
        }

        void initializer(String name, long[] values) {
            ByteBuffer data = ByteBuffer.allocate(values.length * 8).order(ByteOrder.LITTLE_ENDIAN);
            data.asLongBuffer().put(values);
            initializers.add(new Proto().varint(1, values.length).varint(2, 7).string(8, name).bytes(9, data.array())); // INT64
        }

        private static Proto valueInfo(String name, long... dims) {
            Proto shape = new Proto();
            for (long dim : dims) {
                shape.message(1, new Proto().varint(1, dim));
            }
            Proto tensorType = new Proto().varint(1, 1).message(2, shape); // elem_type FLOAT
            return new Proto().string(1, name).message(2, new Proto().message(1, tensorType));
        }

        byte[] model() {
            Proto graph = new Proto();
            for (Proto node : nodes) {
                graph.message(1, node);
            }
            graph.string(2, name);
            for (Proto initializer : initializers) {
                graph.message(5, initializer);
            }
            for (Proto input : inputs) {
                graph.message(11, input);
            }
            for (Proto output : outputs) {
                graph.message(12, output);
            }
            Proto opset = new Proto().string(1, "").varint(2, 13);
            return new Proto().varint(1, 8).string(2, "swoo-stand-in").message(7, graph).message(8, opset).out.toByteArray();
        }
    }
}
