#!/usr/bin/env python3
# Developer tool: finds the source files that don't compile yet (with everything they drag along) and writes
# them into pom.xml's exclude list, between EXCLUDES-BEGIN and EXCLUDES-END. Needs what build/check.sh needs.
import glob, os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
out = tempfile.mkdtemp(prefix="excl.")
aars = sorted(glob.glob("target/aar/*/res"))
pkgs = set()
for m in glob.glob("target/aar/*/AndroidManifest.xml"):
    pkgs.update(re.findall(r'package="([^"]*)"', open(m).read()))
os.makedirs(out + "/r")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for r in aars: cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", out + "/r",
        "--extra-packages", ":".join(sorted(pkgs) + ["service.vcat.smartro.com"])]
subprocess.run(cmd, check=True, stdout=subprocess.DEVNULL)
roots = ["src/main/java", "stubs"]
files = {}
for root in roots:
    for p in glob.glob(root + "/**/*.java", recursive=True):
        files[p] = os.path.relpath(p, root)
rfiles = glob.glob(out + "/r/**/*.java", recursive=True)
cp = "target/classes:" + open("target/cp.txt").read().strip()
excluded = set()
while True:
    todo = [p for p in files if p not in excluded]
    with open(out + "/files", "w") as f: f.write("\n".join(todo + rfiles))
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-d", out + "/classes",
                        "-cp", cp, "@" + out + "/files"], capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M)) & set(todo)
    print(f"{len(todo)} files, {len(bad)} with errors", file=sys.stderr)
    if r.returncode == 0: break
    if not bad: sys.exit("javac failed without a file to blame:\n" + r.stderr[-3000:])
    excluded |= bad
lines = "".join(f"            <exclude>{files[p]}</exclude>\n" for p in sorted(excluded))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(files) - len(excluded)} of {len(files)} files compile; {len(excluded)} excluded", file=sys.stderr)
