#!/usr/bin/env python3
"""Stages the sources that are in the build into one folder that kotlinc and javac compile.

usage: stage-sources.py <basedir> <out-dir>
build/sources.txt says which first-commit files under src/main/java are in: one path a line (a file, or a
folder for everything under it), '-path' takes a file or folder out again, '#' starts a comment.
Every .java/.kt file under stubs/ (the stand-ins) is in as well, but stubs/backend, stubs/play-services and
stubs/play-store: the backend stand-in is a program of its own and the other two are Robolectric shadows,
all compiled with the tests (pom.xml).
"""
import os, shutil, sys

basedir, out = sys.argv[1:3]
src = os.path.join(basedir, 'src', 'main', 'java')
stubs = os.path.join(basedir, 'stubs')
SRC_EXT = ('.java', '.kt')

def walk(root):
    if os.path.isfile(root):
        yield root
        return
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(SRC_EXT):
                yield os.path.join(d, f)

inc, exc = [], []
for line in open(os.path.join(basedir, 'build', 'sources.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if not line:
        continue
    (exc if line.startswith('-') else inc).append(line.lstrip('-').strip())

wanted = {}
for p in inc:
    full = os.path.join(src, p)
    if not os.path.exists(full):
        print(f'[stage-sources] build/sources.txt: no such path {p} (skipped)')
        continue
    for f in walk(full):
        wanted[os.path.relpath(f, src)] = f
for p in exc:
    for f in walk(os.path.join(src, p)):
        wanted.pop(os.path.relpath(f, src), None)
if os.path.isdir(stubs):
    for f in walk(stubs):
        rel = os.path.relpath(f, stubs)
        if rel.split(os.sep, 1)[0] in ('backend', 'play-services', 'play-store'):
            continue
        # stubs/<library>/<package path>/X.java -> <package path>/X.java (kotlinc finds Java classes by path)
        wanted[rel.split(os.sep, 1)[1]] = f

# copy what changed, remove what is no longer in
have = {os.path.relpath(f, out): f for f in walk(out)} if os.path.isdir(out) else {}
for rel in set(have) - set(wanted):
    os.remove(have[rel])
for rel, f in wanted.items():
    dst = os.path.join(out, rel)
    if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(f) and os.path.getsize(dst) == os.path.getsize(f):
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(f, dst)
print(f'[stage-sources] {len(wanted)} source files in the build')
