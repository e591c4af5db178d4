// The served EMF Transaction 1.1 with one call mended for the 4.33 runtime: its calls to Platform.getJobManager(),
// which org.eclipse.core.runtime no longer has, become Job.getJobManager() (the same job manager, same return type).
// Run at build time by pom.xml on the unpacked served jar: java -cp asm.jar MendTransaction.java <classes dir>.
// Only the classes holding that call are rewritten; the signature files and per-entry digests, which would no longer
// match, are dropped; the rest of the jar stays as served.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class MendTransaction {
  public static void main(String[] args) throws Exception {
    Path dir = Path.of(args[0]);
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).toList(); }
    int[] mended = {0};
    for (Path p : files) {
      String name = dir.relativize(p).toString().replace('\\', '/');
      if (name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) { Files.delete(p); continue; }
      if (!name.endsWith(".class")) continue;
      ClassReader r = new ClassReader(Files.readAllBytes(p));
      ClassWriter w = new ClassWriter(r, 0);
      int before = mended[0];
      r.accept(new ClassVisitor(Opcodes.ASM9, w) {
        @Override public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
          return new MethodVisitor(Opcodes.ASM9, super.visitMethod(acc, n, d, sig, ex)) {
            @Override public void visitMethodInsn(int op, String owner, String mn, String md, boolean itf) {
              if (owner.equals("org/eclipse/core/runtime/Platform") && mn.equals("getJobManager")) {
                owner = "org/eclipse/core/runtime/jobs/Job";
                mended[0]++;
              }
              super.visitMethodInsn(op, owner, mn, md, itf);
            }
          };
        }
      }, 0);
      if (mended[0] > before) Files.write(p, w.toByteArray());
    }
    Path mf = dir.resolve("META-INF/MANIFEST.MF");  // main section only: per-entry digests go with the signature
    Files.writeString(mf, Files.readString(mf).split("\r?\n\r?\n", 2)[0] + "\n");
    if (mended[0] == 0) throw new IllegalStateException("no Platform.getJobManager() call found in " + dir);
    System.out.println("MendTransaction: " + mended[0] + " call(s) to Platform.getJobManager() now Job.getJobManager()");
  }
}
