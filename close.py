# find tree files for unresolved imports in error log, not in snapshot, not in current set
import re,os,sys
R='/work/main/src/main/java'; S='/tmp/fix/snap/classes'
cur=set()
for c in open(sys.argv[1]):
    c=c.strip()
    if not c or c.startswith('#'): continue
    p=os.path.join(R,c)
    if os.path.isdir(p):
        for d,_,fs in os.walk(p):
            for f in fs: cur.add(os.path.relpath(os.path.join(d,f),R))
    else: cur.add(c)
new=set()
log=open(sys.argv[2]).read()
for m in re.finditer(r'^(\S+\.(?:kt|java)):\d+:\d+: error: (.*)$',log,re.M):
    pass
# collect import lines of erroring files
errfiles=set(re.findall(r'^(?:/work/main/src/main/java/)?(\S+\.(?:kt|java)):\d+',log,re.M))
for f in errfiles:
    try: t=open(os.path.join(R,f),errors='replace').read()
    except: continue
    for imp in re.findall(r'^\s*import\s+([\w.]+)',t,re.M):
        if not imp.startswith(('com.alnorel','com.symetec','com.hl','com.salesforce')): continue
        rel=imp.replace('.','/')
        for ext in ('.java','.kt'):
            if os.path.exists(os.path.join(R,rel+ext)) and rel+ext not in cur and not os.path.exists(os.path.join(S,rel+'.class')):
                new.add(rel+ext)
print('\n'.join(sorted(new)))
