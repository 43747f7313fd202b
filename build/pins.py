#!/usr/bin/env python3
"""Prints an aapt2 --stable-ids file that keeps every resource named in the tree's R$*.java files at the value
written there. Argument: the manifest, whose package the resources belong to."""
import glob, re, sys

package = re.search(r'package="([^"]+)"', open(sys.argv[1]).read()).group(1)
pins = {}
for path in glob.glob("src/main/java/**/R$*.java", recursive=True):
    kind = path.rsplit("R$", 1)[1][:-len(".java")]
    for name, value in re.findall(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", open(path).read()):
        pins[f"{package}:{kind}/{name}"] = int(value, 0)
for key, value in sorted(pins.items(), key=lambda p: p[1]):
    print(f"{key} = 0x{value:08x}")
