import os, re, subprocess, sys, shutil, json, time
#!/usr/bin/env python3
"""Finds the sources that compile together and writes build/sources.txt (run by build/find-compiling.sh).

Starts from every .java/.kt file under src/main/java (the R shells aside) plus stubs/, compiles them with
kotlinc and then javac, leaves out each file that an error names (and the files that import it), and
repeats until the rest compiles. Work files and state go to target/find-compiling/.
env: CP (library class path), KC (kotlin compiler class path), set by find-compiling.sh.
"""
import os, re, subprocess, sys, shutil, json, time
BASE=os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
ROOT=BASE+'/src/main/java'
FIX=BASE+'/target/find-compiling'
os.makedirs(FIX, exist_ok=True)
state_file=f'{FIX}/state.json'
CP=os.environ['CP']
KC=os.environ['KC']
KP=BASE+'/target/kotlin-plugins'
allfiles=[]
for d,_,fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.java','.kt')):
            allfiles.append(os.path.relpath(os.path.join(d,f),ROOT))
shells={'com/alnorel/android/R.java','com/alnorel/android/mvvm/R.java','com/alnorel/android/petc/R.java','com/alnorel/android/core/R.java'}
rpk=[l.split('#')[0].strip() for l in open(BASE+'/build/r-packages.txt') if l.split('#')[0].strip()]
excluded={f:'R shell' for f in shells}
def fqn(f):
    txt=open(os.path.join(ROOT,f),encoding='utf-8',errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',txt,re.M)
    pkg=m.group(1) if m else ''
    name=os.path.basename(f).split('.')[0]
    return pkg, name, txt
info={f:fqn(f) for f in allfiles}
def propagate(removed):
    # exact imports of removed top-level classes
    names=set()
    for f in removed:
        if f not in info:
            sys.exit(f'compile error outside src/main/java (a stand-in?): {f}; see {FIX}')
        pkg,name,_=info[f]
        names.add(pkg+'.'+name)
    changed=True
    newly=[]
    while changed:
        changed=False
        for f in allfiles:
            if f in excluded: continue
            txt=info[f][2]
            for imp in re.findall(r'^\s*import\s+([\w.]+)',txt,re.M):
                if imp in names or any(imp.startswith(n+'.') for n in names if imp.startswith(n)):
                    excluded[f]='imports '+imp; names.add(info[f][0]+'.'+info[f][1]); newly.append(f); changed=True; break
    return newly
def stage():
    src=f'{FIX}/src'
    shutil.rmtree(src,ignore_errors=True)
    for f in allfiles:
        if f in excluded: continue
        dst=os.path.join(src,f); os.makedirs(os.path.dirname(dst),exist_ok=True)
        os.link(os.path.join(ROOT,f),dst)
    for d,_,fs in os.walk(BASE+'/stubs'):
        if '/stubs/backend' in d: continue
        for fn in fs:
            if fn.endswith(('.java','.kt')):
                dst=os.path.join(src,os.path.relpath(os.path.join(d,fn),BASE+'/stubs').split('/',1)[1]); os.makedirs(os.path.dirname(dst),exist_ok=True); os.link(os.path.join(d,fn),dst)
    # R copies
    rg=f'{FIX}/rgen'; shutil.rmtree(rg,ignore_errors=True)
    app=open(BASE+'/target/generated-sources/r/com/alnorel/android/R.java').read()
    app=re.sub(r'/\*.*?\*/','',app,flags=re.S)
    for pk in rpk+['com.alnorel.android']:
        d=os.path.join(rg,*pk.split('.')); os.makedirs(d,exist_ok=True)
        open(os.path.join(d,'R.java'),'w').write(re.sub(r'^package [\w.]+;',f'package {pk};',app,count=1,flags=re.M))
    # library R
    for d,_,fs in os.walk(BASE+'/target/generated-sources/r'):
        for fn in fs:
            rel=os.path.relpath(os.path.join(d,fn),BASE+'/target/generated-sources/r')
            if rel.startswith('com/alnorel/android/'): continue
            dst=os.path.join(rg,rel); os.makedirs(os.path.dirname(dst),exist_ok=True); shutil.copy(os.path.join(d,fn),dst)
ERR=re.compile(r'^(?:e: )?(?:file://)?((?:'+re.escape(FIX)+'/)?src/[^:]+\.(?:kt|java)):(\d+)(?::(\d+))?:? (?:error: )?(.*)$')
def errors_of(out):
    bad={}
    for line in out.splitlines():
        m=ERR.match(line)
        if m and ('error' in line or line.startswith('e: ')):
            rel=os.path.relpath(os.path.join(FIX,m.group(1)),f'{FIX}/src')
            bad.setdefault(rel,line[len(m.group(1)):][:200])
    return bad
def kotlinc():
    kt=[f for f in allfiles if f not in excluded and f.endswith('.kt')]
    shutil.rmtree(f'{FIX}/kout',ignore_errors=True)
    cmd=['java','-Xmx12g','-Xss8m','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17','-module-name','alnorel-android','-nowarn','-Xnullability-annotations=@android.annotation:warn','-Xnullability-annotations=@io.reactivex.annotations:warn',
         f'-Xplugin={KP}/kotlin-compose-compiler-plugin-embeddable.jar',f'-Xplugin={KP}/kotlin-parcelize-compiler.jar',f'-Xplugin={KP}/kotlin-serialization-compiler-plugin-embeddable.jar',
         '-d',f'{FIX}/kout','-cp',CP,f'{FIX}/src',f'{FIX}/rgen']
    t=time.time(); r=subprocess.run(cmd,capture_output=True,text=True,cwd=FIX)
    out=r.stdout+r.stderr
    open(f'{FIX}/kotlinc.log','w').write(out)
    print(f'kotlinc rc={r.returncode} {time.time()-t:.0f}s kt={len(kt)}',flush=True)
    return r.returncode,out
def javac():
    js=[os.path.join(d,x) for d,_,fs in os.walk(f'{FIX}/src') for x in fs if x.endswith('.java')]
    for d,_,fs in os.walk(f'{FIX}/rgen'):
        js+= [os.path.join(d,x) for x in fs]
    open(f'{FIX}/jfiles','w').write('\n'.join(js))
    shutil.rmtree(f'{FIX}/jout',ignore_errors=True)
    cmd=['javac','-J-Xmx8g','-d',f'{FIX}/jout','-cp',CP+f':{FIX}/kout','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','--release','17','@'+f'{FIX}/jfiles']
    t=time.time(); r=subprocess.run(cmd,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(f'{FIX}/javac.log','w').write(out)
    print(f'javac rc={r.returncode} {time.time()-t:.0f}s java={len(js)}',flush=True)
    return r.returncode,out
def save():
    json.dump({'excluded':excluded},open(state_file,'w'),indent=0)
print('candidates', len(allfiles)-len(excluded), 'of', len(allfiles))
for f in list(excluded): pass
propagate([f for f in excluded if f not in shells])
print('after propagation', len(allfiles)-len(excluded))
for it in range(60):
    stage()
    rc,out=kotlinc()
    if rc!=0:
        bad=errors_of(out)
        if not bad:
            print(out[-3000:]); save(); sys.exit(1)
        for f,e in bad.items(): excluded[f]='kotlinc'+e
        n=propagate(list(bad))
        print(f' it{it}: kotlin errors in {len(bad)} files, +{len(n)} by import', flush=True); save(); continue
    rc,out=javac()
    if rc!=0:
        bad=errors_of(out)
        if not bad:
            print(out[-3000:]); save(); sys.exit(1)
        for f,e in bad.items(): excluded[f]='javac'+e
        n=propagate(list(bad))
        print(f' it{it}: java errors in {len(bad)} files, +{len(n)} by import', flush=True); save(); continue
    print('CLEAN', len(allfiles)-len(excluded)); save(); break
else:
    sys.exit('no fixpoint reached')
st=excluded

allf=allfiles
inc=set(f for f in allf if f not in st)
out=[]
def rec(d):
    files=[f for f in allf if f.startswith(d+'/')] if d else allf
    if not any(f in inc for f in files): return
    p=os.path.join(ROOT,d)
    for e in sorted(os.listdir(p)):
        rel=os.path.join(d,e) if d else e
        if os.path.isdir(os.path.join(ROOT,rel)): rec(rel)
        elif rel in inc: out.append(rel)
rec('')
hdr='''# The sources that are in the build, relative to src/main/java: a file, or a folder for everything
# under it; a line '-path' takes a path out again. build/stage-sources.py reads it.
# Every .java/.kt under stubs/ is in as well. build/find-compiling.sh rewrites this list.
'''
open(BASE+'/build/sources.txt','w').write(hdr+'\n'.join(out)+'\n')
print(len(out), len(inc))
