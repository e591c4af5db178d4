// Mends a served 2007 jar (unpacked into a classes folder) for the 4.33 runtime: each call to a class or method that
// 4.33 no longer has is pointed at the 4.33 class with the same method, descriptor and behaviour; nothing else changes.
// Run at build time by a stubs/ module's pom.xml (stubs/emf-transaction, stubs/gef):
//   java -cp asm.jar Mend.java <classes dir> <from>=<to> ...
// <from> is an owner (every call on it) or owner.method, <to> the new owner, both in internal form (a/b/C).
// Only the classes holding such a call are rewritten; the signature files and per-entry digests, which would no longer
// match, are dropped; the rest of the jar stays as served. Each rule must mend at least one call.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class Mend {
  public static void main(String[] args) throws Exception {
    Path dir = Path.of(args[0]);
    Map<String, String> rules = new LinkedHashMap<>();
    Map<String, Integer> mended = new LinkedHashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] r = args[i].split("=", 2);
      rules.put(r[0], r[1]);
      mended.put(r[0], 0);
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).toList(); }
    for (Path p : files) {
      String name = dir.relativize(p).toString().replace('\\', '/');
      if (name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) { Files.delete(p); continue; }
      if (!name.endsWith(".class")) continue;
      ClassReader r = new ClassReader(Files.readAllBytes(p));
      ClassWriter w = new ClassWriter(r, 0);
      boolean[] changed = {false};
      r.accept(new ClassVisitor(Opcodes.ASM9, w) {
        @Override public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
          return new MethodVisitor(Opcodes.ASM9, super.visitMethod(acc, n, d, sig, ex)) {
            @Override public void visitMethodInsn(int op, String owner, String mn, String md, boolean itf) {
              String from = rules.containsKey(owner) ? owner : owner + "." + mn;
              if (rules.containsKey(from)) {
                owner = rules.get(from);
                mended.merge(from, 1, Integer::sum);
                changed[0] = true;
              }
              super.visitMethodInsn(op, owner, mn, md, itf);
            }
          };
        }
      }, 0);
      if (changed[0]) Files.write(p, w.toByteArray());
    }
    Path mf = dir.resolve("META-INF/MANIFEST.MF");  // main section only: per-entry digests go with the signature
    Files.writeString(mf, Files.readString(mf).split("\r?\n\r?\n", 2)[0] + "\n");
    mended.forEach((from, n) -> {
      if (n == 0) throw new IllegalStateException("no call to " + from + " found in " + dir);
      System.out.println("Mend: " + n + " call(s) to " + from + " now on " + rules.get(from));
    });
  }
}
